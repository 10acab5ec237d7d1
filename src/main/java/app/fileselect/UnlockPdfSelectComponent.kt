package app.fileselect

/** Marks the component that injects UnlockPdfSelectActivity. */
interface UnlockPdfSelectComponent
