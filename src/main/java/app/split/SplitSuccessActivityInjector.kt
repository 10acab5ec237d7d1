package app.split

/** Marks the component that injects SplitSuccessActivity. */
interface SplitSuccessActivityInjector
