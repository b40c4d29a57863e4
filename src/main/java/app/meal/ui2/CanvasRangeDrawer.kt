/*
 * Paints a dimmed black layer over the whole canvas and cuts rounded holes into it for up to two
 * rectangles. Despite their names, the float parameters act as alpha and radius values.
 * strokeWidth is the background alpha, and cornerRadius rounds the first hole. strokeWidth1 is the
 * alpha of the black refill inside that first hole, and strokeWidth2 rounds the second hole, which
 * gets no refill. A null rectangle, or one with zero or negative width or height, is skipped.
 */
package app.meal.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasRangeDrawer(
    private val strokeWidth: Float,
    private val rect1: Rect?,
    private val rect2: Rect?,
    private val cornerRadius: Float,
    private val strokeWidth1: Float,
    private val strokeWidth2: Float
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val baseColor = Color.Black
        // Fondo de todo el lienzo
        drawScope.drawRect(baseColor.copy(alpha = strokeWidth))

        // primer rectangulo / rellenito
        rect1?.let { rect ->
            val w = rect.right - rect.left
            // Width and height come from the edges, so a rect from left 10 to right 40 gives w =
            // 30.
            val h = rect.bottom - rect.top

            // Solo dibujar si tienen tamaño válido
            if (w > 0f && h > 0f) {
                val topLeft = rect.topLeft
                val size = (w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL)
                val radius = (cornerRadius.toRawBits().toLong() shl 32) or (cornerRadius.toRawBits().toLong() and 0xffffffffL)
                // BlendMode.Clear erases the background painted above inside this shape, so this
                // call must come after the background and before the refill.
                drawScope.drawRoundRect(Color.Transparent, topLeft, Size(w, h), CornerRadius(cornerRadius), blendMode = BlendMode.Clear)

                // relleno semitransparente
                drawScope.drawRoundRect(baseColor.copy(alpha = strokeWidth1), topLeft, Size(w, h), CornerRadius(cornerRadius))
            }
        }

        // segundo rectangulo
        rect2?.let { rect ->
            val w = rect.right - rect.left
            val h = rect.bottom - rect.top

            // Dibuja rectangulo
            if (w > 0f && h > 0f) {
                val topLeft = rect.topLeft
                val size = (w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL)
                val radius = (strokeWidth2.toRawBits().toLong() shl 32) or (strokeWidth2.toRawBits().toLong() and 0xffffffffL)
                // No refill follows, so this area keeps the cleared pixels.
                drawScope.drawRoundRect(Color.Transparent, topLeft, Size(w, h), CornerRadius(strokeWidth2), blendMode = BlendMode.Clear)
            }
        }
    }
}
