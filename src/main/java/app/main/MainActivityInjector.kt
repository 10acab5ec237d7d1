package app.main

/** Marks the component that injects MainActivity. */
interface MainActivityInjector
