package app.actions

/** Marks the component that injects FolderActivity. */
interface FolderActivityInjector
