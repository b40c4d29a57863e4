package com.dalrivo.technologies.Draleto.refactor.core.customviews

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image view that app.views.ZoomGestureListener (kind 0) zooms on a double tap and
 * app.views.ZoomAnimatorListener scales frame by frame: the image is drawn through [zoomMatrix],
 * [currentScale] is the scale that matrix holds, between [minScale] and [maxScale].
 */
class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    var currentScale: Float = 1f
    var minScale: Float = 1f
    var maxScale: Float = 3f
    val zoomMatrix: Matrix = Matrix()

    init {
        scaleType = ScaleType.MATRIX
    }

    /**
     * Moves [zoomMatrix] so that the scaled image leaves no gap at an edge it covers and is
     * centred on an axis where it is smaller than the view.
     */
    fun constrainMatrix() {
        val d = drawable ?: return
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        zoomMatrix.mapRect(rect)
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val dx = when {
            rect.width() <= viewWidth -> (viewWidth - rect.width()) / 2f - rect.left
            rect.left > 0f -> -rect.left
            rect.right < viewWidth -> viewWidth - rect.right
            else -> 0f
        }
        val dy = when {
            rect.height() <= viewHeight -> (viewHeight - rect.height()) / 2f - rect.top
            rect.top > 0f -> -rect.top
            rect.bottom < viewHeight -> viewHeight - rect.bottom
            else -> 0f
        }
        zoomMatrix.postTranslate(dx, dy)
    }
}
