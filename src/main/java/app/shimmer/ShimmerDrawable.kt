/*
 * Drawable whose untyped fields hold different objects depending on which constructor ran. In mode
 * 1 a bounds change asks ShaderFactory for a shader built from the specs and colors at the new
 * size, and draw fills the stored rect with it. In mode 0 the fields are read as ShimmerState,
 * ValueAnimator, Rect and Matrix. A bounds change resizes the draw rect, rebuilds the gradient
 * through updateShader and then tries to start the animator. Each draw tilts the shader and slides
 * it by the animator's fraction, so every cast depends on mode matching the constructor.
 */
package app.shimmer

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import app.chip.ShimmerUpdateListener
import app.math.PathJoiner
import app.util2.ColorSpec
import app.util2.ShaderFactory
import app.util2.ShaderSpec

// Mode 0 draws an animated shimmer, mode 1 a static gradient filling the bounds.
class ShimmerDrawable : Drawable {

    val mode: Int
    /**
     * In mode 1, drawBounds and matrix hold the two ColorSpecs, animator holds the IntArray and
     * currentState holds a RectF. In mode 0 they hold Rect, Matrix, ValueAnimator and
     * ShimmerState. The no-arg constructor leaves animator and currentState null.
     */
    val gradientSpec: Any
    val paint: Paint
    val drawBounds: Any
    val matrix: Any
    var animator: Any? = null
    var currentState: Any? = null

    constructor(spec: ShaderSpec, startSpec: ColorSpec, endSpec: ColorSpec, colors: IntArray) {
        mode = 1
        gradientSpec = spec
        this.drawBounds = startSpec
        this.matrix = endSpec
        this.animator = colors
        paint = Paint()
        this.currentState = RectF()
    }

    constructor() {
        mode = DEFAULT_MODE
        // In mode 0 the gradientSpec slot holds a ShimmerUpdateListener built with 1 and this
        // drawable.
        gradientSpec = ShimmerUpdateListener(1, this)
        paint = Paint()
        drawBounds = Rect()
        matrix = Matrix()
        // Anti-aliasing is turned on only in mode 0.
        paint.setAntiAlias(true)
    }

    private fun updateIndex(selectedIndex: Int) {}

    private fun applyColorFilter(colorFilter: ColorFilter) {}

    private fun applyColorFilterSpec(colorFilter: ColorFilter) {}

    /**
     * Starts only when an animator exists and is not already running, the state asks for autoStart
     * and a callback is attached. Repeated calls are therefore harmless.
     */
    fun startAnimation() {
        val valueAnimator = animator as ValueAnimator?
        if (valueAnimator != null && !valueAnimator.isStarted) {
            val shimmerState = currentState as ShimmerState?
            if (shimmerState is ShimmerState && shimmerState.autoStart && callback != null) {
                (animator as ValueAnimator).start()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        when (mode) {
            0 -> {
                val shimmerState = currentState as ShimmerState?
                if (shimmerState is ShimmerState && paint.shader != null) {
                    // For example, tilt 20° gives tan ≈ 0.364. With a 100×200 rect, dx = 200 +
                    // 0.364·100 ≈ 236.4 and dy = 100 + 0.364·200 ≈ 172.8, the vertical and
                    // horizontal extents of the tilted band.
                    val tan = Math.tan(Math.toRadians(shimmerState.tilt.toDouble())).toFloat()
                    val rect = drawBounds as Rect
                    val dx = rect.height() + tan * rect.width().toFloat()
                    val dy = rect.width() + tan * rect.height().toFloat()
                    val valueAnimator = animator as ValueAnimator?
                    val animatedValue =
                        if (valueAnimator != null) valueAnimator.animatedFraction else 0.0f
                    var translateX = 0.0f
                    val translateY: Float
                    // Directions 1 and 3 move the shader along Y with mirrored signs. Direction 2
                    // and every other value move it along X, again mirrored. Each case passes its
                    // signed extents and the fraction to PathJoiner.offset.
                    when (shimmerState.direction) {
                        1 -> {
                            translateY = PathJoiner.offset(dx, -dx, animatedValue, -dx)
                        }

                        2 -> {
                            translateX = PathJoiner.offset(-dy, dy, animatedValue, dy)
                            translateY = 0.0f
                        }

                        3 -> {
                            translateY = PathJoiner.offset(-dx, dx, animatedValue, dx)
                        }

                        else -> {
                            translateX = PathJoiner.offset(dy, -dy, animatedValue, -dy)
                            translateY = 0.0f
                        }
                    }
                    val matrix = this.matrix as Matrix
                    matrix.reset()
                    // postTranslate is applied after the rotation about the rect's centre, so the
                    // slide follows screen axes rather than the tilted ones.
                    matrix.setRotate(shimmerState.tilt, rect.width() / 2.0f, rect.height() / 2.0f)
                    matrix.postTranslate(translateX, translateY)
                    // The matrix moves the shader, not the canvas, so the rect stays put while the
                    // gradient travels across it.
                    paint.shader.setLocalMatrix(matrix)
                    canvas.drawRect(rect, paint)
                }
            }

            else -> canvas.drawRect(currentState as RectF, paint)
        }
    }

    fun updateShader() {
        val bounds = this.bounds
        val width = bounds.width()
        val height = bounds.height()
        // With zero width or height nothing is rebuilt and the previous shader is kept.
        if (width != 0 && height != 0) {
            val shimmerState = currentState as ShimmerState?
            if (shimmerState is ShimmerState) {
                // A positive fixed size wins. Otherwise the size comes from the ratio, so width
                // 300 with widthRatio 0.5 gives 150.
                var n5 = shimmerState.fixedWidth
                if (shimmerState.fixedWidth <= 0) {
                    n5 = Math.round(shimmerState.widthRatio * width)
                }
                var fixedHeight: Int = shimmerState.fixedHeight
                if (fixedHeight <= 0) {
                    fixedHeight = Math.round(shimmerState.heightRatio * height)
                }
                val shader: Shader = when {
                    // The radial gradient is centred in the gradient box with radius max/√2. For a
                    // 150×100 box that is about 106.1.
                    shimmerState.shape == 1 -> {
                        RadialGradient(
                            n5 / 2.0f,
                            fixedHeight / 2.0f,
                            (Math.max(n5, fixedHeight) / Math.sqrt(2.0)).toFloat(),
                            shimmerState.startColor,
                            shimmerState.endColor,
                            Shader.TileMode.CLAMP,
                        )
                    }

                    // For vertical directions the gradient runs from top to fixedHeight; otherwise
                    // it runs across n5. CLAMP repeats the end colours beyond that span.
                    shimmerState.direction == 1 || shimmerState.direction == 3 -> {
                        LinearGradient(
                            0.0f,
                            0.0f,
                            0.0f,
                            fixedHeight.toFloat(),
                            shimmerState.startColor,
                            shimmerState.endColor,
                            Shader.TileMode.CLAMP
                        )
                    }

                    else -> {
                        LinearGradient(
                            0.0f,
                            0.0f,
                            n5.toFloat(),
                            0.0f,
                            shimmerState.startColor,
                            shimmerState.endColor,
                            Shader.TileMode.CLAMP
                        )
                    }
                }
                paint.setShader(shader)
            }
        }
    }

    override fun getOpacity(): Int {
        when (mode) {
            // Mode 0 is opaque unless either end colour is marked translucent. Mode 1 always
            // reports translucent.
            0 -> {
                val state = currentState as ShimmerState?
                return if (state is ShimmerState && (state.translucentStart || state.translucentEnd)) PixelFormat.TRANSLUCENT else PixelFormat.OPAQUE
            }

            else -> return PixelFormat.TRANSLUCENT
        }
    }

    override fun onBoundsChange(rect: Rect) {
        when (mode) {
            0 -> {
                super.onBoundsChange(rect)
                val width = rect.width()
                val height = rect.height()
                (drawBounds as Rect).set(0, 0, width, height)
                updateShader()
                startAnimation()
                return
            }

            else -> {
                super.onBoundsChange(rect)
                val width = rect.width()
                val height = rect.height()
                // The shader is recreated for every new size. The RectF keeps the full bounds,
                // offset included, for draw to fill.
                paint.setShader(
                    ShaderFactory.create(
                        gradientSpec as ShaderSpec,
                        drawBounds as ColorSpec,
                        matrix as ColorSpec,
                        animator as IntArray,
                        width,
                        height
                    )
                )
                (currentState as RectF).set(rect)
                return
            }
        }
    }

    override fun setAlpha(alpha: Int) {
        when (mode) {
            // Mode 0 ignores alpha. Mode 1 applies it to the paint and requests a redraw.
            0 -> {}
            else -> {
                paint.setAlpha(alpha)
                invalidateSelf()
            }
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }

    companion object {
        /**
         * Mode used by the no-arg constructor.
         */
        const val DEFAULT_MODE = 0
    }
}
