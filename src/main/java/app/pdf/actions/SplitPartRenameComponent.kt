package app.pdf.actions

/** Marks the component that injects RenameSplitPartDialog. */
interface SplitPartRenameComponent
