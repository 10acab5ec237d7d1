package app.pages

import app.callback.ResultCallback

/** The image grid's host: a tap on an image reports its path. */
interface ImageItemListener : ResultCallback<String>
