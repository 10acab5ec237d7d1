/*
 * Builds child MeasureSpecs from a parent spec with optional min and max bounds, and parses hex
 * color strings into ARGB ints. resolveChildMeasureSpec subtracts padding, then maps the parent
 * mode and the child's requested dimension to a size and a mode. parseColorString expands the
 * short forms and adds opaque alpha where none is given.
 */
package app.util2

import android.view.View.MeasureSpec

object ViewMeasureUtils {

    // childDimension: -1 match parent, -2 wrap content, -3 wrap content clamped to [minSize, maxSize]
    fun resolveChildMeasureSpec(spec: Int, padding: Int, childDimension: Int, minSize: Int, maxSize: Int): Int {
        val specMode = MeasureSpec.getMode(spec)
        // Padding larger than the parent size clamps to 0 instead of going negative.
        val size = Math.max(0, MeasureSpec.getSize(spec) - padding)
        var mode = 0
        var size2 = 0
        when (specMode) {
            MeasureSpec.EXACTLY -> {
                // A fixed size of 0 or more is honored exactly, whatever the parent mode.
                if (childDimension in 0..Integer.MAX_VALUE) {
                    size2 = childDimension
                    mode = MeasureSpec.EXACTLY
                } else if (childDimension == -1) {
                    size2 = size
                    mode = MeasureSpec.EXACTLY
                } else if (childDimension == -2) {
                    if (maxSize == Integer.MAX_VALUE) {
                        // Here mode keeps its initial 0, which is MeasureSpec.UNSPECIFIED, so an
                        // unbounded wrap-content child gets the available size only as a hint. A
                        // childDimension below -3 likewise leaves size 0 and mode 0.
                        size2 = size
                    } else {
                        size2 = maxSize
                        mode = MeasureSpec.AT_MOST
                    }
                } else if (childDimension == -3) {
                    // For example, EXACTLY 500 with padding 40 leaves 460, and minSize 100 with
                    // maxSize 300 clamps that to AT_MOST 300.
                    size2 = Math.min(Math.max(size, minSize), maxSize)
                    mode = MeasureSpec.AT_MOST
                }
            }
            MeasureSpec.AT_MOST -> {
                if (childDimension in 0..Integer.MAX_VALUE) {
                    size2 = childDimension
                    mode = MeasureSpec.EXACTLY
                } else if (childDimension == -1) {
                    size2 = size
                    mode = MeasureSpec.AT_MOST
                } else if (childDimension == -2) {
                    if (maxSize == Integer.MAX_VALUE) {
                        size2 = size
                    } else {
                        size2 = maxSize
                        mode = MeasureSpec.AT_MOST
                    }
                } else if (childDimension == -3) {
                    size2 = Math.min(Math.max(size, minSize), maxSize)
                    mode = MeasureSpec.AT_MOST
                }
            }
            MeasureSpec.UNSPECIFIED -> {
                if (childDimension in 0..Integer.MAX_VALUE) {
                    size2 = childDimension
                    mode = MeasureSpec.EXACTLY
                } else if (childDimension == -1) {
                    size2 = size
                    mode = MeasureSpec.UNSPECIFIED
                } else if (childDimension == -2 || childDimension == -3) {
                    if (maxSize == Integer.MAX_VALUE) {
                        size2 = size
                        mode = MeasureSpec.UNSPECIFIED
                    } else {
                        size2 = maxSize
                        mode = MeasureSpec.AT_MOST
                    }
                }
            }
        }
        return MeasureSpec.makeMeasureSpec(size2, mode)
    }

    fun parseColorString(colorString: String): Int {
        if (colorString.isNotEmpty()) {
            if (colorString[0] == '#') {
                when (colorString.length) {
                    4 -> {
                        val id = colorString[1]
                        val ir = colorString[2]
                        val ib = colorString[3]
                        // Each digit is doubled and opaque alpha is prepended, so "#F80" becomes
                        // ffff8800.
                        return ("ff" + id + id + ir + ir + ib + ib).toLong(radix = 16).toInt()
                    }
                    5 -> {
                        val ia = colorString[1]
                        val id = colorString[2]
                        val ir = colorString[3]
                        val ib = colorString[4]
                        return String(charArrayOf(ia, ia, id, id, ir, ir, ib, ib)).toLong(radix = 16).toInt()
                    }
                    // Parsing as a Long and then truncating means alpha at 0x80 or above comes out
                    // as a negative Int; for example, "#FF0000" gives 0xFFFF0000. Non-hex digits
                    // throw NumberFormatException.
                    7 -> return ("ff" + colorString.substring(1)).toLong(radix = 16).toInt()
                    9 -> return colorString.substring(1).toLong(radix = 16).toInt()
                    else -> throw IllegalArgumentException("Unknown color " + colorString)
                }
            }
            throw IllegalArgumentException("Unknown color " + colorString)
        }
        throw IllegalArgumentException("Expected color string, actual string is empty")
    }
}
