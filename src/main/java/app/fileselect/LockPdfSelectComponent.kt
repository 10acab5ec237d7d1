package app.fileselect

/** Marks the component that injects LockPdfSelectActivity. */
interface LockPdfSelectComponent
