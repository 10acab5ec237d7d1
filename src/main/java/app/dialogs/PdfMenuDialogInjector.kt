package app.dialogs

/** Marks the component that injects PdfMenuDialog. */
interface PdfMenuDialogInjector
