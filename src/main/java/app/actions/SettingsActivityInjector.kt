package app.actions

/** Marks the component that injects SettingsActivity. */
interface SettingsActivityInjector
