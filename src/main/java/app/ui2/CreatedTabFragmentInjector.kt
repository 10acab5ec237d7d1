package app.ui2

/** Marks the component that injects CreatedTabFragment. */
interface CreatedTabFragmentInjector
