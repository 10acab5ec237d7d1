package app.dialogs

/** Marks the component that injects RateDialog. */
interface RateDialogInjector
