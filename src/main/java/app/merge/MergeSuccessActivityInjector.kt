package app.merge

/** Marks the component that injects MergeSuccessActivity. */
interface MergeSuccessActivityInjector
