/*
 * Draws one of three decorations chosen by kind: a stroked arc with a given sweep, an underline
 * along the bottom edge whose ends curve upward, or colour fades reaching past the left and right
 * edges. Kinds 0 and 1 paint directly and return Unit. Every other kind builds two gradient
 * brushes from a DrawCacheScope, passes them to a DrawBehindLambda through onDrawBehind and
 * returns that call's result.
 */
package app.ui.anim

import brush.GradientBrushes
import cache.DrawCacheScope
import collect.ArrayLists
import drawing.CanvasScope
import drawing.drawArc
import drawing.drawLineDefault
import drawing.size
import drawing.ContentCanvasScope
import drawing.StrokeStyle
import app.plan2.DrawBehindLambda
import geometry.SizeMath
import androidx.compose.ui.graphics.Color as ColorValue
import node.NodeCanvasScope
import util.DrawBlockAdapter
import app.ui.anim.cachescope.params
import app.ui.anim.cachescope.density
import app.ui.anim.nodescope.canvasScope
import app.plan.toPx

class BarDrawLambda: Function1<Any, Any> {
    @JvmField val kind: Int
    @JvmField val width: Float  // stroke width
    @JvmField val radius: Float // for kind=0: sweep angle; for kind=1: corner radius
    @JvmField val color: Long

    constructor(width: Float, radius: Float, kind: Int, color: Long){
        this.kind = kind
        this.width = width
        this.radius = radius
        this.color = color
    }

    /**
     * This overload always gives kind 0, the partial arc.
     */
    constructor(color: Long, width: Float, radius: Float) {
        kind = 0
        this.width = width
        this.color = color
        this.radius = radius
    }

    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val scope = p1 as CanvasScope
                val minDimension = SizeMath.minDimension(scope.size())
                val strokeWidth = width
                val arcDiameter = minDimension - strokeWidth
                val inset = strokeWidth / 2
                // Offset and Size are two floats packed into one long
                val topLeft = (inset.toRawBits().toLong() shl 32) or (inset.toRawBits().toLong() and 0xffffffffL)
                val arcSize = (arcDiameter.toRawBits().toLong() shl 32) or (arcDiameter.toRawBits().toLong() and 0xffffffffL)
                val stroke = StrokeStyle(strokeWidth, 0.0f, 1, 0, null, 26)
                // The arc starts at 0 degrees and sweeps radius degrees. It is fitted to the
                // shorter side and inset by half the stroke, with strokeWidth used as pixels
                // without toPx.
                scope.drawArc(color, 0.0f, radius, topLeft, arcSize, stroke)
                return Unit
            }
            1 -> {
                val contentScope = p1 as ContentCanvasScope
                val nodeScope = contentScope as NodeCanvasScope
                // Content is drawn first so the underline paints over it.
                nodeScope.drawContent()
                val strokeWidth = nodeScope.toPx(width)
                val halfStroke = strokeWidth / 2.0f
                val canvas = nodeScope.canvasScope
                val lineY = Float.fromBits((canvas.size() and 0xffffffffL).toInt()) - halfStroke
                val rightX = Float.fromBits((canvas.size() shr 32).toInt()) - halfStroke
                val halfFreeWidth = (Float.fromBits((canvas.size() shr 32).toInt()) - strokeWidth) / 2.0f
                // Each bound is floored at 0, so coerceIn never gets a negative maximum. On 100 x
                // 20 px with a 4 px stroke the bounds are 48 and 16, so a 30 px radius becomes 16.
                // The line then runs from x 18 to 82 at y 18, and each curve rises to y 2.
                val maxByWidth = if (halfFreeWidth < 0.0f) 0.0f else halfFreeWidth
                val freeHeight = Float.fromBits((canvas.size() and 0xffffffffL).toInt()) - strokeWidth
                val maxByHeight = if (freeHeight < 0.0f) 0.0f else freeHeight
                val cornerRadius = nodeScope.toPx(radius).coerceIn(0.0f, Math.min(maxByWidth, maxByHeight))
                val arcSize = cornerRadius * 2.0f
                val start = ((halfStroke + cornerRadius).toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL)
                val end = ((rightX - cornerRadius).toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL)
                val lineColor = color
                CanvasScope.drawLineDefault(contentScope, lineColor, start, end, strokeWidth, 0, null, 496)
                // With radius 0 only the line is drawn. The left arc goes from its left point to
                // its bottom point, where the line starts, and the right arc goes from its bottom
                // point, where the line ends, up to its right point.
                if (cornerRadius > 0.0f) {
                    val arcTop = lineY - arcSize
                    nodeScope.drawArc(
                        lineColor,
                        180.0f,
                        -90.0f,
                        (halfStroke.toRawBits().toLong() shl 32) or (arcTop.toRawBits().toLong() and 0xffffffffL),
                        (arcSize.toRawBits().toLong() shl 32) or (arcSize.toRawBits().toLong() and 0xffffffffL),
                        StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30),
                    )
                    nodeScope.drawArc(
                        lineColor,
                        90.0f,
                        -90.0f,
                        ((rightX - arcSize).toRawBits().toLong() shl 32) or (arcTop.toRawBits().toLong() and 0xffffffffL),
                        (arcSize.toRawBits().toLong() shl 32) or (arcSize.toRawBits().toLong() and 0xffffffffL),
                        StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30),
                    )
                }
                return Unit
            }
            else -> {
                val scope = p1 as DrawCacheScope
                // width and radius are dp values scaled by density here, and the scaled radius is
                // passed on as edgeSize.
                val fadeWidth = scope.density() * width
                val edgeSize = scope.density() * radius
                val rightColors = arrayOfNulls<ColorValue>(2)
                val leftColors = arrayOfNulls<ColorValue>(2)
                val transparent = ColorValue.Transparent
                leftColors[0] = transparent
                val fadeColor = color
                leftColors[1] = ColorValue(fadeColor.toULong())
                // The left gradient runs from transparent at x = -fadeWidth to full colour at 0,
                // and the right one from full colour at the right edge to transparent fadeWidth
                // past it. A 12 px fade on a 200 px width spans -12..0 and 200..212.
                val leftBrush = GradientBrushes.horizontal(ArrayLists.asList(leftColors), -fadeWidth, 0.0f, 8)
                rightColors[0] = ColorValue(fadeColor.toULong())
                rightColors[1] = transparent
                val rightBrush = GradientBrushes.horizontal(
                    ArrayLists.asList(rightColors),
                    Float.fromBits((scope.params.size() shr 32).toInt()),
                    Float.fromBits((scope.params.size() shr 32).toInt()) + fadeWidth,
                    8,
                )
                val fade = DrawBehindLambda(leftBrush, fadeWidth, edgeSize, rightBrush)
                return scope.onDrawBehind(DrawBlockAdapter(fade, 1))
            }
        }
    }
}
