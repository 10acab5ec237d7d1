package app.imageselect

/** Marks the component that injects ImageSelectionActivityMAP. */
interface ImageSelectionActivityMAPInjector
