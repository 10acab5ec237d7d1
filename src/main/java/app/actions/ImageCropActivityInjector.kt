package app.actions

/** Marks the component that injects ImageCropActivity. */
interface ImageCropActivityInjector
