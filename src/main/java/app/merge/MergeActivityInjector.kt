package app.merge

/** Marks the component that injects MergeActivity. */
interface MergeActivityInjector
