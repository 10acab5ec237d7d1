/*
 * sizeOrLevel is fixed at 2, so toString gives the subclass's simple name, and every instance of a
 * subclass shares one hash code.
 */
package app.util2

abstract class AbstractIndexList {
    public val sizeOrLevel = 2

    override fun hashCode(): Int {
        return when (sizeOrLevel) {
            2 -> {
                toString().hashCode()
            }

            else -> super.hashCode()
        }
    }


    override fun toString(): String {
        return when (sizeOrLevel) {
            2 -> {
                this::class.simpleName!!
            }

            else -> super.toString()
        }
    }

    companion object {
        /**
         * toIndex may equal size, as an exclusive end: with size 5, toIndex 5 passes and 6 throws.
         */
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").")
            }
        }
    }
}
