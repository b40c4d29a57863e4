/*
 * Works as one function object whose behaviour is picked by kind, with one Long payload that most
 * branches turn back into a Compose Color through toULong. Other branches store the payload in
 * preferences, hand it to a callback, or return it unchanged. invoke casts its input to the type
 * the chosen branch expects, such as CacheDrawScope, a semantics receiver, DrawScope, ResultHolder
 * or PreferencesEditor. If kind and argument don't match, the cast throws ClassCastException. The
 * drawing branches read width and height straight from Size.packedValue and build Offset, Size and
 * CornerRadius from raw float bits, with x or width in the high 32 bits and y or height in the low
 * 32 bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import android.graphics.DashPathEffect
import app.collections.ArrayHelpers
import app.datastore.provider.AppUtils
import app.direction.Direction
import androidx.compose.ui.graphics.drawscope.Stroke as StrokeStyle
import androidx.compose.ui.draw.CacheDrawScope
import app.drawing.context.CanvasDrawContext
import app.drawing.state.CanvasStateHelpers
import app.drawing.transform.CanvasTransform
import app.measurement.ComponentFactory.Companion.createSweepGradient
import androidx.compose.ui.graphics.ColorFilter.Companion.tint as ColorFilterHolder
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import app.helpers.PreferenceKeys
import app.preferences.PreferencesEditor
import app.selection.HandleAnchor
import app.selection.PositionConfig
import app.selection.PositionKeys
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as FieldEditor
import app.state.ResultHolder
import app.time.trianglePath
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawingLambda : (Any?) -> Any? {
    /**
     * Picks the branch in invoke: 0 through 9 have their own cases, and every other value falls to
     * the else branch, which draws a path built by trianglePath.
     */
    val kind: Int
    val value: Long

    /**
     * Fixes kind at 10, which lands in the else branch; the bare Direction.UP expression stores
     * nothing.
     */
    constructor(value: Long) {
        kind = 10
        Direction.UP
        this.value = value
    }

    constructor(value: Long, kind: Int) {
        this.kind = kind
        this.value = value
    }

    override fun invoke(input: Any?): Any? {
        val f = this.value
        return when (this.kind) {
            0 -> {
                val scope = input as CacheDrawScope
                // Width comes from the high 32 bits, so a 48x48 cache scope gives a radius of 24.
                val radius = Float.fromBits((scope.size.packedValue shr 32).toInt()) / 2.0f
                val brush = AppUtils.drawCachedCircle(scope, radius)
                // SrcIn keeps only the parts of the cached circle that are drawn and recolours
                // them with the payload colour, so the shape keeps its alpha while taking the new
                // tint.
                val colorCallback = ColorFilterHolder(Color(f.toULong()), BlendMode.SrcIn)
                // The block passed to onDraw captures radius, brush and filter, so each frame
                // reuses them rather than building them again.
                scope.onDraw(DispatchLambda(radius, brush, colorCallback, 0))
            }

            1 -> {
                val c = input as FieldEditor
                val key2 = PositionKeys.handleInfo
                val handle = HandleType.Cursor
                val anchor = HandleAnchor.Middle
                val key = this.value
                // Puts a PositionConfig under PositionKeys.handleInfo, with the payload as its
                // second argument, Middle as the anchor and true as the last flag.
                c.set(key2, PositionConfig(handle, key, anchor, true))
                Unit
            }

            2 -> {
                val drawScope = input as DrawScope

                // Scales dp values to pixels: a 1dp stroke, a 16dp corner radius, 10dp dashes and
                // 5dp gaps. At density 2 these become 2, 32, 20 and 10 px.
                val wPx = (drawScope.density * 1f)
                val textW = (drawScope.density * 16f)
                val dashOn = (drawScope.density * 10f)
                val gap = (drawScope.density * 5f)
                // A stroke is centred on its outline, so the rectangle is inset by half the stroke
                // width on each side to keep the whole dashed border inside the bounds.
                val half = wPx / 2
                // size packs width in the high 32 bits and height in the low 32 bits
                val x = Float.fromBits((drawScope.size.packedValue shr 32).toInt()) - half
                val y = Float.fromBits((drawScope.size.packedValue and 0xffffffffL).toInt()) - half
                // Packs half into both halves, giving Offset(half, half).
                val topLeft = (half.toRawBits().toLong() shl 32) or (half.toRawBits().toLong() and 0xffffffffL)
                val widthBits = (x - half).toRawBits().toLong()
                // Size is (width - stroke) by (height - stroke). For 200x100 at density 2: half =
                // 1, x = 199, y = 99, size 198x98 from (1,1). The 2px stroke then spans from 0 to
                // 200 across.
                val rectSize = ((y - half).toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                val cornerRadius = (textW.toRawBits().toLong() shl 32) or (textW.toRawBits().toLong() and 0xffffffffL)
                val intervals = floatArrayOf(dashOn, gap)
                // A phase of 0 makes each edge start with a 10dp visible dash.
                val effect = DashPathEffect(intervals, 0.0f)
                val pathEffect = effect.toComposePathEffect()
                val stroke = StrokeStyle(width = wPx, pathEffect = pathEffect)
                drawScope.drawRoundRect(Color(this.value.toULong()), Offset(topLeft), Size(rectSize), CornerRadius(cornerRadius), style = stroke)
                Unit
            }

            3 -> {
                val holder = input as ResultHolder
                val block = holder.callback
                // If either the callback or the continuation is null, nothing runs and nothing is
                // resumed.
                if (block != null) {
                    val cont = holder.continuation
                    if (cont != null) {
                        // Anything the callback throws is wrapped in Result.failure, so it reaches
                        // the waiting continuation instead of escaping invoke.
                        val kResult = try {
                            Result.success(block.invoke(f))
                        } catch (e: Throwable) {
                            Result.failure(e)
                        }
                        cont.resumeWith(kResult)
                    }
                }
                Unit
            }

            4 -> {
                val scope = input as DrawScope
                // The radius is 100dp. The centre is at x = width + 30dp - 100dp, so the circle
                // runs 30dp past the right edge. For 300x200 at density 1 the centre is (230,
                // 130).
                val radius = (scope.density * 100f)
                val padding = 30f
                val endPad = (scope.density * padding)
                val xOffset = Float.fromBits((scope.size.packedValue shr 32).toInt()) + endPad - radius
                val halfHeight = Float.fromBits((scope.size.packedValue and 0xffffffffL).toInt()) / 2
                val yOffset = (scope.density * padding) + halfHeight
                val center = (xOffset.toRawBits().toLong() shl 32) or (yOffset.toRawBits().toLong() and 0xffffffffL)
                // The payload is passed as it stands, with no Color conversion.
                scope.drawCircle(this.value, radius, center)
                Unit
            }

            5 -> {
                val drawScope = input as DrawScope
                val currentState = drawScope.drawContext()
                // save here pairs with CanvasStateHelpers.restore in finally, which gets this
                // captured value, so the scale below stays confined to this branch.
                val canvasState = currentState.size()
                currentState.canvas().save()
                try {
                    val transform = currentState.transform as CanvasTransform
                    // Scales by 2.0 and 1.2 using half of the draw context's size, so the circle
                    // drawn after it comes out stretched.
                    transform.scale(
                        AppUtils.halveOffset((transform.drawContext as CanvasDrawContext).size()),
                        2.0f,
                        1.2f
                    )
                    // The gradient runs from the payload colour to fully transparent.
                    val colorStops = arrayOf(ColorValue(f.toULong()), ColorValue.Transparent)
                    val list = ArrayHelpers.toList(colorStops)
                    // Centres the sweep at 75% of the width and 50% of the height: a 400x200 area
                    // gives (300, 100), packed with x high and y low.
                    val centerX = Float.fromBits((drawScope.size.packedValue shr 32).toInt()) * 0.75f
                    val centerY = Float.fromBits((drawScope.size.packedValue and 0xffffffffL).toInt()) * 0.5f
                    val xBits = centerX.toRawBits().toLong()
                    drawScope.drawBrushCircle(
                        createSweepGradient(
                            list,
                            (centerY.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32),
                            drawScope.size.minDimension * 0.5f
                        ),
                        drawScope.size.minDimension * 0.5f,
                        drawScope.center()
                    )
                } finally {
                    // Runs even if drawing throws, so later drawing never inherits the scale.
                    CanvasStateHelpers.restore(currentState, canvasState)
                }
                Unit
            }

            6 -> {
                val drawScope = input as DrawScope
                val triangle = Path()
                // Makes a downward-pointing triangle from top-left to top-right to bottom-centre;
                // for 40x20 that is (0,0), (40,0), (20,20).
                triangle.moveTo(0f, 0f)
                triangle.lineTo(Float.fromBits((drawScope.size.packedValue shr 32).toInt()), 0f)
                triangle.lineTo(
                    Float.fromBits((drawScope.size.packedValue shr 32).toInt()) / 2,
                    Float.fromBits((drawScope.size.packedValue and 0xffffffffL).toInt())
                )
                triangle.close()
                drawScope.drawPath(triangle, Color(this.value.toULong()))
                Unit
            }

            7 -> {
                val drawScope = input as DrawScope
                // Builds the same triangle as kind 6 and fills it with the payload colour.
                val triangle = Path()
                triangle.moveTo(0f, 0f)
                triangle.lineTo(Float.fromBits((drawScope.size.packedValue shr 32).toInt()), 0f)
                triangle.lineTo(
                    Float.fromBits((drawScope.size.packedValue shr 32).toInt()) / 2,
                    Float.fromBits((drawScope.size.packedValue and 0xffffffffL).toInt())
                )
                triangle.close()
                drawScope.drawPath(triangle, Color(this.value.toULong()))
                Unit
            }

            8 -> {
                val prefs = input as PreferencesEditor
                val stored: Long = f
                // The payload is stored under PreferenceKeys.savedValueKey; this branch returns
                // null instead of Unit.
                prefs.set(PreferenceKeys.savedValueKey, stored)
                null
            }

            // Ignores input and returns the payload boxed as a Long.
            9 -> f

            else -> {
                val drawScope = input as DrawScope
                val triangle = Path()
                Direction.UP
                // trianglePath fills the empty path from the draw scope before it is filled with
                // the payload colour.
                trianglePath(triangle, drawScope)
                drawScope.drawPath(triangle, Color(this.value.toULong()))
                Unit
            }
        }
    }

    /** [kind] with the colour as Compose holds it, a Color's ULong value (NutrientSelectorFunction's kind 0 passes LocalContentColor's). */
    constructor(value: ULong, kind: Int) {
        // toLong keeps the same 64 bits, so Color(value.toULong()) in invoke rebuilds exactly the
        // colour that was passed in.
        this.kind = kind
        this.value = value.toLong()
    }
}
