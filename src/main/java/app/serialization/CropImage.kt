package app.serialization

import android.util.Size
import app.util2.PointFUtils.copyPoint
import app.util2.createLazy
import kotlinx.serialization.Serializable

@Serializable(with = CropImageSerializer::class)
data class CropImage(@JvmField val path: String="", @JvmField var quad: Quad = Quad(), @JvmField var rotate: Int=0) {
    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * copy and serialization.
     */
    @JvmField val lazyState = createLazy<Any?>(ResultSupplier(this, 1))

    /**
     * Neither size is serialized, so both are 0x0 after decoding.
     */
    @JvmField var sourceSize = Size(0,0)

    @JvmField var outputSize = Size(0,0)

    /**
     * Creates an image with the same path and rotation, by default on a copy of the quad's corner points,
     * and carries over both sizes.
     */
    fun duplicate(
        quad: Quad = Quad(
            this.quad.topLeft.copyPoint(),
            this.quad.topRight.copyPoint(),
            this.quad.bottomRight.copyPoint(),
            this.quad.bottomLeft.copyPoint(),
        )
    ): CropImage {
        val result = CropImage(path, quad, rotate)
        result.outputSize = outputSize
        result.sourceSize = sourceSize
        return result
    }

}
