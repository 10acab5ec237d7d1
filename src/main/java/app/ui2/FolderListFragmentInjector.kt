package app.ui2

/** Marks the component that injects FolderListFragment. */
interface FolderListFragmentInjector
