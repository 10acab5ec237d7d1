package app.fileselect

/** Marks the component that injects FileSelectActivity. */
interface FileSelectComponent
