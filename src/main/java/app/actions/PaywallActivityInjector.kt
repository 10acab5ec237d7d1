package app.actions

/** Marks the component that injects PaywallActivity. */
interface PaywallActivityInjector
