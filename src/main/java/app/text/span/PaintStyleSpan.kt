/*
 * Applies a fill or stroke drawing style to the text paint each time the span's draw state is
 * updated.
 */
package app.text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.graphics.style.DrawingStyle
import app.graphics.style.FillStyle
import app.graphics.style.StrokeStyle

/**
 * Converts a drawing style to its `android` Span drawing style equivalent.
 */
class PaintStyleSpan(
    val style: DrawingStyle
) : CharacterStyle(), UpdateAppearance {
    /**
     * A null paint is left alone, and a style that is neither FillStyle nor a StrokeStyle changes
     * nothing. The fill branch only switches the style and keeps earlier stroke settings.
     */
    override fun updateDrawState(tp: TextPaint?) {
        tp?.apply {
            when (val drawStyle = this@PaintStyleSpan.style) {
                FillStyle -> setStyle(Paint.Style.FILL)
                is StrokeStyle -> {
                    setStyle(Paint.Style.STROKE)
                    strokeWidth = drawStyle.width
                    strokeMiter = drawStyle.miter
                    // Join and cap codes 0 to 2 map in platform order; any other code falls back
                    // to MITER or BUTT.
                    strokeJoin = when (drawStyle.join) {
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    strokeCap = when (drawStyle.cap) {
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }

                    // A null dash style sets pathEffect to null, clearing any effect the paint
                    // already had.
                    pathEffect = drawStyle.dashStyle?.effect
                }
            }
        }
    }
}
