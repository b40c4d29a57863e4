/*
 * Draws a stroked outline chosen by kind: a full ring, a line along the top edge, a line along the
 * left edge, or a rounded frame open at the top or at the bottom. Kinds 0 to 2 paint straight onto
 * a CanvasScope and return Unit. Kind 3 and every other kind build a path from a DrawCacheScope
 * and return the result of its onDrawBehind call. Points and sizes travel as packed longs, with x
 * or width in the high 32 bits and y or height in the low 32 bits.
 */
package app.ui.anim

import android.graphics.RectF
import cache.DrawCacheScope
import drawing.CanvasScope
import drawing.drawArc
import drawing.drawLineDefault
import drawing.size
import app.plan.toPx
import drawing.StrokeStyle
import geometry.SizeMath
import graphics.PathFactory
import shapes.PathStrokeDraw
import app.ui.dimens.Dimens
import util.DrawBlockAdapter
import app.ui.anim.cachescope.params
import app.ui.anim.cachescope.density
import app.ui.anim.pathletters.path
import app.ui.anim.pathletters.rect

/**
 * kind picks the branch in invoke and also fixes the scope type the argument must have; a wrong
 * scope fails with a ClassCastException.
 */
class ArcDrawLambda : Function1<Any, Any> {
    @JvmField val kind: Int
    @JvmField val strokeWidth: Float
    @JvmField val color: Long

    constructor(strokeWidth: Float, kind: Int, color: Long) {
        this.kind = kind
        when (kind) {
            4 -> {
                Dimens.baseSize
                this.strokeWidth = strokeWidth
                this.color = color
            }
            else -> {
                Dimens.baseSize
                this.strokeWidth = strokeWidth
                this.color = color
            }
        }
    }

    constructor(strokeWidth: Float, kind: Int, color: Long, marker: Boolean) {
        this.kind = kind
        this.strokeWidth = strokeWidth
        this.color = color
    }

    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val scope = p1 as CanvasScope
                // The ring is sized by the shorter side and inset by half the stroke so the stroke
                // stays inside. On a 100 x 80 canvas with a 4 px stroke, the circle is 76 across
                // with its top-left at (2, 2). strokeWidth is used as pixels here, while kinds 1
                // and 2 convert it with toPx.
                val minDimension = SizeMath.minDimension(scope.size())
                val width = strokeWidth
                val arcDiameter = minDimension - width
                val inset = width / 2
                // Offset and Size are two floats packed into one long
                val topLeft = (inset.toRawBits().toLong() shl 32) or (inset.toRawBits().toLong() and 0xffffffffL)
                val arcSize = (arcDiameter.toRawBits().toLong() shl 32) or (arcDiameter.toRawBits().toLong() and 0xffffffffL)
                val stroke = StrokeStyle(width, 0.0f, 1, 0, null, 26)
                scope.drawArc(color, 0.0f, 360.0f, topLeft, arcSize, stroke)
                return Unit
            }
            1 -> {
                val scope = p1 as CanvasScope
                val width = strokeWidth
                // The line sits half a stroke below the top so its whole thickness shows, and it
                // runs from x 0 to the canvas width in the high half of size.
                val lineWidth = scope.toPx(width)
                val startWidth = scope.toPx(width)
                val divisor = 2f
                val start = (0.0f.toRawBits().toLong() shl 32) or ((startWidth / divisor).toRawBits().toLong() and 0xffffffffL)
                val endX = Float.fromBits((scope.size() shr 32).toInt())
                val endY = scope.toPx(width) / divisor
                val end = (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
                CanvasScope.drawLineDefault(scope, color, start, end, lineWidth, 0, null, 496)
                return Unit
            }
            2 -> {
                val scope = p1 as CanvasScope
                val width = strokeWidth
                val lineWidth = scope.toPx(width)
                val startWidth = scope.toPx(width)
                val divisor = 2f
                // Kind 1 turned on its side: x stays at half the stroke and y runs from 0 to the
                // canvas height in the low half of size.
                val start = ((startWidth / divisor).toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
                val endX = scope.toPx(width) / divisor
                val endY = Float.fromBits((scope.size() and 0xffffffffL).toInt())
                val end = (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
                CanvasScope.drawLineDefault(scope, color, start, end, lineWidth, 0, null, 496)
                return Unit
            }
            3 -> {
                val scope = p1 as DrawCacheScope
                // Stroke width and corner radius are dp values scaled by density, and the inset
                // keeps the stroke inside the edges.
                val width = scope.density() * strokeWidth
                val corner = scope.density() * Dimens.cornerRadius
                val divisor = 2f
                val inset = width / divisor
                val shape = PathFactory.create()
                // The path runs from the top of the left side to the top of the right side,
                // leaving the top open. For 100 x 40 px with inset 1 and corner 8, it goes down to
                // (1, 32), arcs in rect (1, 25, 15, 39), runs to (92, 39), arcs in (85, 25, 99,
                // 39) and rises to (99, 0).
                shape.moveTo(inset, 0.0f)
                shape.lineTo(inset, Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - corner)
                val height = Float.fromBits((scope.params.size() and 0xffffffffL).toInt())
                val cornerDiameter = divisor * corner
                val arcTop = height - cornerDiameter + inset
                val arcRight = cornerDiameter - inset
                val arcBottom = Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - inset
                // The path's RectF is made once and reused for both corners, so each arcTo must
                // read it right after set and before the next corner overwrites it.
                if (shape.rect == null) {
                    shape.rect = RectF()
                }
                val firstRect = shape.rect!!
                firstRect.set(inset, arcTop, arcRight, arcBottom)
                val firstArc = shape.rect!!
                val androidPath = shape.path
                // Starting at 180 degrees and sweeping -90 goes from the rect's left point to its
                // bottom point, joining the left line that ends at height - corner to the bottom
                // line; forceMoveTo false keeps the arc joined to the current point.
                androidPath.arcTo(firstArc, 180.0f, -90.0f, false)
                shape.lineTo(
                    Float.fromBits((scope.params.size() shr 32).toInt()) - corner,
                    Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - inset,
                )
                val secondLeft = Float.fromBits((scope.params.size() shr 32).toInt()) - cornerDiameter + inset
                val secondTop = Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - cornerDiameter + inset
                val secondRight = Float.fromBits((scope.params.size() shr 32).toInt()) - inset
                val secondBottom = Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - inset
                if (shape.rect == null) {
                    shape.rect = RectF()
                }
                val secondRect = shape.rect!!
                secondRect.set(secondLeft, secondTop, secondRight, secondBottom)
                val secondArc = shape.rect!!
                // Goes from the bottom point round to the right point, so the bottom-right corner
                // meets the right side at height - corner.
                androidPath.arcTo(secondArc, 90.0f, -90.0f, false)
                shape.lineTo(Float.fromBits((scope.params.size() shr 32).toInt()) - inset, 0.0f)
                val border = PathStrokeDraw(shape, color, width, 0)
                // The outline is drawn behind the content through onDrawBehind, and invoke returns
                // that call's result.
                return scope.onDrawBehind(DrawBlockAdapter(border, 1))
            }
            else -> {
                val scope = p1 as DrawCacheScope
                val width = scope.density() * strokeWidth
                val corner = scope.density() * Dimens.cornerRadius
                val divisor = 2f
                val inset = width / divisor
                val shape = PathFactory.create()
                // Upside-down form of kind 3: the path climbs the left side from the bottom, turns
                // the top corners with +90 sweeps from 180 and 270, and comes down the right side,
                // leaving the bottom open.
                shape.moveTo(inset, Float.fromBits((scope.params.size() and 0xffffffffL).toInt()))
                shape.lineTo(inset, corner)
                val cornerDiameter = divisor * corner
                val arcEnd = cornerDiameter - inset
                if (shape.rect == null) {
                    shape.rect = RectF()
                }
                val firstRect = shape.rect!!
                firstRect.set(inset, inset, arcEnd, arcEnd)
                val firstArc = shape.rect!!
                val androidPath = shape.path
                androidPath.arcTo(firstArc, 180.0f, 90.0f, false)
                shape.lineTo(Float.fromBits((scope.params.size() shr 32).toInt()) - corner, inset)
                val secondLeft = Float.fromBits((scope.params.size() shr 32).toInt()) - cornerDiameter + inset
                val secondRight = Float.fromBits((scope.params.size() shr 32).toInt()) - inset
                if (shape.rect == null) {
                    shape.rect = RectF()
                }
                val secondRect = shape.rect!!
                secondRect.set(secondLeft, inset, secondRight, arcEnd)
                val secondArc = shape.rect!!
                androidPath.arcTo(secondArc, 270.0f, 90.0f, false)
                shape.lineTo(
                    Float.fromBits((scope.params.size() shr 32).toInt()) - inset,
                    Float.fromBits((scope.params.size() and 0xffffffffL).toInt()),
                )
                val border = PathStrokeDraw(shape, color, width, 1)
                return scope.onDrawBehind(DrawBlockAdapter(border, 1))
            }
        }
    }
}
