package app.teltavan

/** Marks the component that injects FilesTriggerService. */
interface FilesTriggerServiceInjector
