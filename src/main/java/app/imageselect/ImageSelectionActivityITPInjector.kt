package app.imageselect

/** Marks the component that injects ImageSelectionActivityITP. */
interface ImageSelectionActivityITPInjector
