/*
 * Outlines a shape rounded only at its left corners. The path runs from twice the width along the
 * top, through a top-left arc, down the left edge and through a bottom-left arc, then back out to
 * twice the width at the bottom. The radius is given in dp and converted with the density.
 */
package app.ui5

import android.graphics.RectF
import kotlin.math.min
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asAndroidPath

class TopRoundedShape(val radius: Float) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {

        val radiusPx = with(density) { radius.dp.toPx() }

        val width = size.width
        val height = size.height

        // The radius is capped at half the height so the two arcs never overlap; for example, 24
        // px on a 30 px tall box gives r = 15.
        val r = min(radiusPx, height / 2f)

        val path = Path()
        var arcRect: RectF? = null  // scratch bounds of the arcs (AndroidPath keeps one too)

        path.moveTo(width * 2f, 0f)
        path.lineTo(r, 0f)
        val diameter = 2f * r
        if (arcRect == null) {
            arcRect = RectF()
        }
        arcRect!!.set(0f, 0f, diameter, diameter)
        val internalPath = path.asAndroidPath()
        internalPath.arcTo(arcRect!!, 270.0f, -90.0f, false)
        path.lineTo(0f, height - r)
        if (arcRect == null) {
            arcRect = RectF()
        }
        arcRect!!.set(0f, height - diameter, diameter, height)
        internalPath.arcTo(arcRect!!, 180.0f, -90.0f, false)
        path.lineTo(width * 2f, height)

        return Outline.Generic(path)
    }
}
