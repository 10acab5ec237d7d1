package app.actions

/** Marks the component that injects ImagePrepareActivity. */
interface ImagePrepareActivityInjector
