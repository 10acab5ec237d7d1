package app.actions

/** Marks the component that injects Splash. */
interface SplashInjector
