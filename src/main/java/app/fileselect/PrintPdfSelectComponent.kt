package app.fileselect

/** Marks the component that injects PrintPdfSelectActivity. */
interface PrintPdfSelectComponent
