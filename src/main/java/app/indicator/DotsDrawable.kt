package app.indicator

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Draws filled dots on the vertical center line of the bounds; each entry of [fractions]
 * places one dot at that fraction of the bounds' width.
 */
class DotsDrawable(var fractions: ArrayList<Float>, color: Int) : Drawable() {
    /**
     * Fixed radius in pixels; it does not scale with bounds, so dots near fraction 0 or 1 extend
     * past the left or right edge.
     */
    val radius: Float = 20.0f
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        val rect = bounds
        val width = rect.width()
        val centerY = rect.centerY().toFloat()
        for (fraction in fractions) {
            val value = fraction.toFloat()
            println("bounds left ${rect.left}")
            // Example: left 10, width 200, fraction 0.25 gives x = 60. Fractions outside 0..1
            // place dots outside the bounds.
            val x = width * value + rect.left
            canvas.drawCircle(x, centerY, radius, paint)
        }
    }

    override fun getOpacity(): Int {
        // Translucent because the dots cover only part of the bounds and the paint alpha can be
        // changed.
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }
}
