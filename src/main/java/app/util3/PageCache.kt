package app.util3

import android.graphics.Bitmap
import android.util.LruCache

/** Rendered pages of the document being split, by page index; keeps the last [maxSize]. */
class PageCache(maxSize: Int) : LruCache<Int, Bitmap>(maxSize)
