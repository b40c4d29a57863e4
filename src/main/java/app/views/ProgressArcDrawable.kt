/*
 * Draws an optional wrapped drawable stretched to this drawable's bounds, then draws over it a
 * white outline arc whose length follows sweepProgress.
 */
package app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.dalrivo.technologies.Draleto.R
import androidx.core.content.ContextCompat

class ProgressArcDrawable(context: Context) : Drawable() {
    val paint: Paint = Paint()
    var drawable: Drawable? = null
    val arcInset = 2.6f
    val arcOffset = 2.8f
    /**
     * This is the fraction of a full circle to draw: 0.25 gives a 90 degree arc and 1 a full ring.
     * Nothing here redraws when it changes.
     */
    var sweepProgress = 0f

    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 5f
            color = ContextCompat.getColor(context, R.color.white)
        }
    }

    override fun draw(canvas: Canvas) {
        drawable?.bounds = bounds
        drawable?.draw(canvas)
        val angle = 360 * sweepProgress
        val arcRect = RectF(
            bounds.left + arcOffset,
            bounds.top + arcOffset,
            bounds.right - arcInset,
            bounds.bottom - arcInset
        )
        // Starting at -90 degrees makes the arc begin at twelve o'clock and grow clockwise.
        canvas.drawArc(arcRect, -90f, angle, false, paint)
    }

    /**
     * Alpha and the color filter reach only the arc paint, not the wrapped drawable.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }
}
