package app.split

/** Marks the component that injects SplitFragment. */
interface SplitFragmentInjector
