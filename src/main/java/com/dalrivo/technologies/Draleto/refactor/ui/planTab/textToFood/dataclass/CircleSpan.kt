/*
 * Replaces a span of text with a filled circle of the given radius and colour, and reserves a
 * width of one diameter for it.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class CircleSpan(private val radius: Float, private val color: Int) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val oldColor = paint.color
        paint.color = color

        val fontMetrics = paint.fontMetricsInt
        val fontHeight = fontMetrics.bottom - fontMetrics.top
        // Centres the circle on the font's full height. For example, top -20, bottom 5 and descent
        // 4 at baseline 100 give 100 + 4 - 12.5 = 91.5.
        val centerY = y + fontMetrics.descent - fontHeight / 2f

        canvas.drawCircle(x + radius, centerY, radius, paint)

        // Restores the shared paint's colour so later text keeps its own colour.
        paint.color = oldColor
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return (2 * radius).toInt()
    }
}
