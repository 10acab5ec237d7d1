package app.split

/** Marks the component that injects SplittingActivity. */
interface SplittingActivityInjector
