package app.actions

/** Marks the component that injects PdfSavedActivity. */
interface PdfSavedActivityInjector
