package app.ui2

/** Marks the component that injects HomeAllFragment. */
interface HomeAllFragmentInjector
