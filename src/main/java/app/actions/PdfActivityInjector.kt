package app.actions

/** Marks the component that injects PdfActivity. */
interface PdfActivityInjector
