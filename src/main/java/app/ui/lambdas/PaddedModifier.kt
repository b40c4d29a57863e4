/*
 * Supplies a Shape whose outline is either a fixed path (kind 0) or a rounded speech bubble with a
 * small pointer on its bottom edge. The bubble's corner radius, pointer width and pointer depth
 * come from the large, medium and small spacings, converted to pixels each time the outline is
 * built so they follow density. With a left margin, the pointer starts that far plus one corner
 * radius from the left; without one it is centred and kept clear of the corners.
 */
package app.ui.lambdas

import android.graphics.RectF
import androidx.compose.ui.geometry.Size
import app.calories.ui.largeSpacing
import app.calories.ui.mediumSpacing
import app.calories.ui.smallSpacing
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

class PaddedModifier : Shape {
    /**
     * 0 returns the stored path as is; any other value draws the bubble.
     */
    @JvmField
    val kind: Int

    @JvmField
    val source: Any?

    constructor(leftMargin: Dp?) {
        // Only the margin is stored; the spacings are converted again in createOutline with the
        // density given there.
        kind = 1
        val large = largeSpacing
        val large2 = largeSpacing
        val large3 = largeSpacing
        source = leftMargin
    }

    constructor(path: Path) {
        kind = 0
        source = path
    }

    override fun createOutline(shapeSize: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val size = shapeSize.packedValue
        when (kind) {
            0 -> {
                return Outline.Generic(source as Path)
            }
            else -> {
                val largePx = with(density) { largeSpacing.toPx() }
                val smallPx = with(density) { smallSpacing.toPx() }
                val mediumPx = with(density) { mediumSpacing.toPx() }

                val leftMarginPx = (source as Dp?)?.let { with(density) { it.toPx() } }

                // Size packs the width's float bits in the high 32 bits and the height's in the
                // low 32; e.g. 100 by 40 unpacks to w = 100f, h = 40f.
                val w = Float.fromBits((size shr 32).toInt())
                val h = Float.fromBits((size and 0xFFFFFFFFL).toInt())

                // The bottom smallPx of the height is kept for the pointer, so the body ends at
                // totalHeight.
                val totalHeight = h - smallPx
                val w2 = 2 * largePx

                // The centred pointer is clamped to [largePx, w - largePx - mediumPx]; e.g. w 200,
                // large 16, medium 24 give (200 - 24) / 2 = 88, within [16, 160]. coerceIn throws
                // when w is under 2 * largePx + mediumPx, as the range is then empty.
                val bubbleLeft = if (leftMarginPx != null) {
                    leftMarginPx + largePx
                } else {
                    ((w - mediumPx) / 2f).coerceIn(largePx, w - largePx - mediumPx)
                }

                val bubbleRight = bubbleLeft + mediumPx
                val bubbleCenter = (bubbleLeft + bubbleRight) / 2f

                val path = Path()
                var arcRect: RectF? = null  // scratch bounds of the arcs (AndroidPath keeps one too)
                // Top edge
                path.moveTo(largePx, 0f)
                path.lineTo(w - largePx, 0f)
                val rightArcLeft = w - w2
                // One RectF is made on first use and reused for every corner.
                if (arcRect == null) {
                    arcRect = RectF()
                }
                arcRect!!.set(rightArcLeft, 0f, w, w2)
                // Arcs and the curve go through the android.graphics.Path behind the Compose path,
                // mixed with Compose lineTo calls on the same outline.
                val androidPath = path.asAndroidPath()
                // Each corner is a 90° arc in a square of side 2 * largePx, so its radius is
                // largePx; forceMoveTo false joins it to the previous point with a line. Starts
                // 270°, 0°, 90° and 180° give top-right, bottom-right, bottom-left and top-left.
                androidPath.arcTo(arcRect!!, 270f, 90f, false)
                path.lineTo(w, totalHeight - largePx)
                val bottomArcTop = totalHeight - w2
                if (arcRect == null) {
                    arcRect = RectF()
                }
                arcRect!!.set(rightArcLeft, bottomArcTop, w, totalHeight)
                androidPath.arcTo(arcRect!!, 0f, 90f, false)
                path.lineTo(bubbleLeft, totalHeight)
                // Pointer half width is 18% of the medium spacing (e.g. 24 gives 4.32); its sides
                // end 65% of smallPx below the body, and the curve's control point sits at the
                // full smallPx depth.
                val arrowHalfWidth = mediumPx * 0.18f
                val arrowY = 0.65f * smallPx + totalHeight
                path.lineTo(bubbleCenter - arrowHalfWidth, arrowY)
                androidPath.quadTo(bubbleCenter, smallPx + totalHeight, arrowHalfWidth + bubbleCenter, arrowY)
                path.lineTo(bubbleRight, totalHeight)
                path.lineTo(largePx, totalHeight)
                if (arcRect == null) {
                    arcRect = RectF()
                }
                arcRect!!.set(0f, bottomArcTop, w2, totalHeight)
                androidPath.arcTo(arcRect!!, 90f, 90f, false)
                path.lineTo(0f, largePx)
                if (arcRect == null) {
                    arcRect = RectF()
                }
                arcRect!!.set(0f, 0f, w2, w2)
                androidPath.arcTo(arcRect!!, 180f, 90f, false)
                path.close()

                return Outline.Generic(path)
            }
        }
    }
}
