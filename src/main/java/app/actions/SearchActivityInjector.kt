package app.actions

/** Marks the component that injects SearchActivity. */
interface SearchActivityInjector
