/*
 * Draws a four-corner quad over an image and lets the user drag its corners, publishing results
 * through quadFlow. setCorners loads a quad from outside, limited to a given size. onTouchEvent
 * grabs the corner nearest a press, moves it by each step's delta while it stays inside the view,
 * and emits a copy when the finger lifts. mCorners, mSelectedCorner and mTouchPoint are shared by
 * touch handling, onDraw and showMagnifier, which shows a magnifier over the dragged corner.
 */
package com.easy.apps.docscanner.ui

import actions.MagnifierHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.os.Build
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.easy.apps.pdfreader.R
import app.crop.Corner
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.serialization.Quad
import app.util2.PointFUtils.copyPoint
import app.util2.clampToRange
import app.util2.distance
import app.util2.toVec2

class PerspectiveCropView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {

  private val mLinesPaint: Paint
  private val mCornersPaint: Paint
  private val mCornerRadius: Float

  private val mMagnifier by lazy {
    MagnifierHolder(this)
  }

  /**
   * Dragging offsets these points in place, and corners returns this same instance rather than a
   * copy.
   */
  private var mCorners = Quad()
  val corners: Quad
    get() = mCorners
  /**
   * The spare buffer slot lets tryEmit succeed without suspending. With no subscriber the value is
   * dropped, and when a slow subscriber fills the slot, tryEmit returns false.
   */
  private val mCornersFlow = MutableSharedFlow<Quad>(extraBufferCapacity = 1)
  val quadFlow: SharedFlow<Quad> = mCornersFlow.asSharedFlow()

  init {
    mLinesPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    mLinesPaint.strokeWidth = context.resources.getDimension(R.dimen.cropper_corner_line_size)
    mLinesPaint.color = context.getColor(R.color.color_primary)
    mLinesPaint.style = Paint.Style.STROKE
    mLinesPaint.strokeJoin = Paint.Join.ROUND
    mLinesPaint.strokeCap = Paint.Cap.ROUND

    mCornersPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    mCornersPaint.strokeWidth = context.resources.getDimension(R.dimen.cropper_corner_circle_size)
    mCornersPaint.color = context.getColor(R.color.color_primary)
    mCornersPaint.style = Paint.Style.STROKE

    mCornerRadius = context.resources.getDimension(R.dimen.cropper_corner_radius)
  }

  fun setCorners(quad: Quad, size: Size) {
    if (!checkIfQuadChanged(quad)) {
      return
    }
    mCorners = Quad(quad.points())
    val mC = mCorners
    val min = PointF(0F, 0F)
    val max = PointF(size.width.toFloat(), size.height.toFloat())
    mC.topLeft.clampToRange(min, max)
    mC.topRight.clampToRange(min, max)
    mC.bottomRight.clampToRange(min, max)
    mC.bottomLeft.clampToRange(min, max)
    // A new Quad built with copyPoint is emitted, so collectors do not receive the mCorners
    // instance itself.
    mCornersFlow.tryEmit(
      Quad(
        mCorners.topLeft.copyPoint(),
        mCorners.topRight.copyPoint(),
        mCorners.bottomRight.copyPoint(),
        mCorners.bottomLeft.copyPoint()
      )
    )
    invalidate()
  }

  // A quad whose perimeter is practically zero is ignored.
  private fun checkIfQuadChanged(newQuad: Quad): Boolean {
    val topLeft = newQuad.topLeft.toVec2()
    val topRight = newQuad.topRight.toVec2()
    val bottomRight = newQuad.bottomRight.toVec2()
    val bottomLeft = newQuad.bottomLeft.toVec2()
    val dist =
        distance(topLeft, topRight) +
            distance(topRight, bottomRight) +
            distance(bottomRight, bottomLeft) +
            distance(bottomLeft, topLeft)
    // A quad whose four points coincide sums to 0 and is rejected.
    if (dist <= 0.000001) {
      return false
    }
    return true
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val corners = mCorners
    val paintForLines = mLinesPaint
    val paintForCircles = mCornersPaint
    val mSelectedCorner = mSelectedCorner

    corners.corners.forEach { if (it.key != mSelectedCorner) canvas.drawCircle(it.value.x, it.value.y, mCornerRadius, paintForCircles) }

    val path = Path().apply {
      moveTo(corners.topLeft.x, corners.topLeft.y)
      lineTo(corners.topRight.x, corners.topRight.y)
      lineTo(corners.bottomRight.x, corners.bottomRight.y)
      lineTo(corners.bottomLeft.x, corners.bottomLeft.y)
      close()
    }

    canvas.drawPath(path, paintForLines)

  }

  private var mTouchPoint: PointF? = null
  private var mSelectedCorner: Corner? = null

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val point = PointF(event.x, event.y)
    // A second finger cancels any drag and returns false, so the parent can take the gesture.
    if (event.pointerCount >= 2) {

      mTouchPoint = null
      mSelectedCorner = null
      invalidate()
      val magnifier = mMagnifier
      // The magnifier is dismissed 100 ms later through the view's message queue rather than at
      // once.
      postDelayed({ magnifier.magnifier?.dismiss() }, 100)
      parent?.requestDisallowInterceptTouchEvent(false)
      return false
    }
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        mTouchPoint = point

        val mC = mCorners
        // The threshold is 80 dp in pixels; at density 2.75 a press must land within 220 px of a
        // corner to grab it.
        val threshold = context.resources.displayMetrics.density * 80f
        val nearestCorner = mC.corners.minByOrNull { it.value.distance(point) }
        mSelectedCorner = null
        if (nearestCorner != null && nearestCorner.value.distance(point) <= threshold) mSelectedCorner = nearestCorner.key
        invalidate()
        val selectedCorner = mSelectedCorner != null
        // Only a grabbed corner claims the gesture; returning false on down means this view gets
        // no further events of that gesture.
        parent?.requestDisallowInterceptTouchEvent(selectedCorner)
        return selectedCorner
      }
      MotionEvent.ACTION_MOVE -> {
        if (mTouchPoint == null) return false
        // mTouchPoint is reset after every move, so dx and dy are per-event steps, not totals from
        // the press.
        val dx = point.x - mTouchPoint!!.x
        val dy = point.y - mTouchPoint!!.y

        val newPosition = mCorners.corners[mSelectedCorner]
        if (newPosition != null) {
          val newX = newPosition.x + dx
          val newY = newPosition.y + dy
          // The whole step is dropped if either axis would leave the view. A corner at x 5 moved
          // by dx -10 stays put, its y change too, and the lost distance is not made up later.
          if (newX >= 0 && newY >= 0 && newX <= width && newY <= height) {
            mCorners.corners[mSelectedCorner!!]?.offset(dx, dy)
          }
        }
        mTouchPoint = point
        invalidate()
        val selectedCorner = mSelectedCorner != null
        parent?.requestDisallowInterceptTouchEvent(selectedCorner)
        // The magnifier update is posted, so it runs after this event has been handled.
        post { showMagnifier(this) }
        return selectedCorner
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        mTouchPoint = null
        mSelectedCorner = null
        invalidate()
        val mC = mCorners
        // Emits only on lift or cancel, so collectors see final positions instead of every move.
        mCornersFlow.tryEmit(
          Quad(
            mC.topLeft.copyPoint(),
            mC.topRight.copyPoint(),
            mC.bottomRight.copyPoint(),
            mC.bottomLeft.copyPoint()
          )
        )
        val magnifier = mMagnifier
        postDelayed({ magnifier.magnifier?.dismiss() }, 100)
        parent?.requestDisallowInterceptTouchEvent(false)
        return false
      }
      else -> {
        val magnifier = mMagnifier
        postDelayed({ magnifier.magnifier?.dismiss() }, 100)
        parent?.requestDisallowInterceptTouchEvent(false)
        return false
      }
    }
  }

  companion object {
    @JvmField
    val DEFAULT_VALUE = 0

    @JvmStatic
    private fun showMagnifier(cropViewI: PerspectiveCropView) = with(cropViewI) {
      val mC = mCorners
      val selectedCorner = mC.corners[mSelectedCorner]
      if (selectedCorner != null) {
        val sx = (selectedCorner.x + ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0))
        val sy = (selectedCorner.y + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
        val magnifierHolder = mMagnifier
        val point = PointF(sx, sy)
        // Magnifier.show with a separate magnifier position needs API 29, so older devices get no
        // magnifier.
        if (Build.VERSION.SDK_INT >= 29) {
          val targetView = magnifierHolder.view
          val margin = targetView.context.resources.displayMetrics.density * 4.0f
          val size = magnifierHolder.size
          val halfSize = size / 2.0f
          // Move the magnifier aside when the touch point would be covered by it.
          val magnifierX = if (point.x < size && point.y < size) targetView.width - halfSize - margin else halfSize + margin
          val magnifier = magnifierHolder.magnifier
          if (magnifier != null) {
            val parentView = targetView.parent as View
            // The vertical centre is margin*2 plus halfSize, less half the height gap to the
            // parent: halfSize 50, margin 8, parent 1000 and view 900 give 16.
            magnifier.show(
              point.x,
              point.y,
              magnifierX,
              margin * 2 + (halfSize - (parentView.height - targetView.height) / 2.0f)
            )
          }
        }
      }
    }
  }
}
