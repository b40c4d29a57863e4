/*
 * Gesture callbacks whose behavior depends on kind, which also fixes the type that target is cast
 * to: 0 is a ZoomableImageView zoomed by double tap, 1 is DoubleTapTarget, and 2 is
 * AnimatedArcContent receiving long presses. A target of any other type throws ClassCastException
 * when cast.
 */
package app.views

import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import app.helpers.AppHelper as DoubleTapTarget
import widgets.AnimatedArcContent
import com.dalrivo.technologies.Draleto.refactor.core.customviews.ZoomableImageView

class ZoomGestureListener(
    val target: Any,
    val kind: Int
    ) : GestureDetector.SimpleOnGestureListener(){
    override fun onDown(e: MotionEvent): Boolean {
        return when (kind) {
            // Kind 0 reports every down event as handled; other kinds keep the default.
            0 -> true
            else -> super.onDown(e)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            2 -> {
                val content = target as AnimatedArcContent
                // A long press goes to the content's long-click listener with its target view, and
                // does nothing when no listener is set.
                content.longClickListener?.onLongClick(content.targetView)
            }
            else -> super.onLongPress(e)
        }
    }


    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return when (kind) {
            2 -> {
                target as AnimatedArcContent
                false
            }
            else -> super.onFling(e1, e2, velocityX, velocityY)
        }
    }


    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                // A double tap with more than one pointer is consumed without zooming.
                if (e.pointerCount > 1) return true
                val view = target as ZoomableImageView
                // Any zoom above minScale animates back to minScale over 300 ms; at minScale or
                // below it animates to maxScale. Both animations zoom around the tap point.
                if (view.currentScale > view.minScale) {
                    val pivotX = e.x
                    val pivotY = e.y
                    ValueAnimator.ofFloat(view.currentScale, view.minScale).apply {
                        duration = 300
                        addUpdateListener(
                            ZoomAnimatorListener(view, pivotX, pivotY)
                        )
                    }.start()
                } else {
                    val pivotX = e.x
                    val pivotY = e.y
                    ValueAnimator.ofFloat(view.currentScale, view.maxScale).apply {
                        duration = 300
                        addUpdateListener(
                            ZoomAnimatorListener(view, pivotX, pivotY)
                        )
                    }.start()
                }
                return true
            }
            1 -> {
                val x = e.x
                target as DoubleTapTarget
                val y = e.y
                return true
            }
            else -> super.onDoubleTap(e)
        }
    }
}
