/*
 * Packs four drawing and movement callbacks into one Function1, where id picks the branch and
 * state and the packed Long offset supply the captured values. In the three drawing cases offset
 * holds the packed color; in the default case it is an IntOffset that is added to the animated
 * position. The secondary constructor builds the id-0 handler from a State that holds the fade
 * alpha.
 */
package app.flow

import androidx.compose.animation.core.Animatable
import canvas.CanvasContext
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.vector.PathBuilder
import graphics.PathBuilders
import kotlin.Unit
import popup.OffsetTarget
import app.util2.Helpers as CanvasState
import androidx.compose.runtime.State
import transform.GroupHolder
import uistate.UiState
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui3.transform
import app.flow.drawletters.bounds
import app.flow.drawletters.canvas
import app.flow.drawletters.center
import app.flow.drawletters.create
import app.flow.drawletters.drawContext
import app.flow.drawletters.minDimension
import app.flow.drawletters.scale
import app.flow.drawletters.size
import app.flow.drawletters.toPx
import app.flow.drawletters.translate

class DrawHandler(val state: Any?, val offset: Long, val id: Int) : Function1<Any?, Any?> {

    constructor(offset: Long, state: State<*>) : this(state, offset, 0)

    override fun invoke(p1: Any?): Any {
        when (this.id) {
            0 -> {
                val scope = p1 as DrawScope
                // Alpha is clamped to 0..1, so an overshoot to 1.2 draws fully opaque and -0.1
                // draws nothing.
                val alpha = ((this.state as State<*>).value as Number).toFloat().coerceIn(0.0f, 1.0f)
                scope.drawRect(Color(this.offset.toULong()), alpha = alpha)
                return Unit
            }
            1 -> {
                val scope = p1 as ContentDrawScope
                val uiState = this.state as UiState
                scope.drawContent()
                // The content is drawn first, and the color rectangle covers the whole area only
                // while highlighted is true.
                if (uiState.highlighted) {
                    scope.drawRect(Color(this.offset.toULong()))
                }
                return Unit
            }
            // Scales the spark path to 16 units, centers it, clips to it and fills a circle.
            2 -> {
                val scope = p1 as DrawScope
                val sparkPath = this.state as PathBuilder
                val minDimension = DpSize.minDimension(scope.size())
                val targetSize = scope.toPx(16)
                val bounds = sparkPath.bounds()
                // The scale fits the longer side of the path bounds to the target; for example, a
                // 64x40 path with a 32 px target gets a scale of 0.5.
                val scale = targetSize / Math.max(bounds.right - bounds.left, bounds.bottom - bounds.top)
                // The stored path is added into a new path, and the transforms are applied to that
                // copy only.
                val scaledPath = PathBuilders.create()
                PathBuilder.addPath(scaledPath, sparkPath)
                val scaleMatrix = Matrix.create()
                Matrix.scale(scaleMatrix, scale, scale)
                scaledPath.transform(scaleMatrix)
                val scaledBounds = scaledPath.bounds()
                val translateMatrix = Matrix.create()
                // The translation moves the center of the scaled bounds onto the canvas center.
                Matrix.translate(translateMatrix, Float.fromBits((scope.center() shr 32).toInt()) - (scaledBounds.left + ((scaledBounds.right - scaledBounds.left) / 2.0f)), Float.fromBits((scope.center() and 4294967295L).toInt()) - (scaledBounds.top + ((scaledBounds.bottom - scaledBounds.top) / 2.0f)))
                scaledPath.transform(translateMatrix)
                val drawContext = scope.drawContext()
                val previousSize = drawContext.size()
                drawContext.canvas().save()
                try {
                    ((drawContext.transform as GroupHolder).owner as CanvasContext).canvas().clipPath(scaledPath, 0)
                    scope.drawCircle(Color(this.offset.toULong()), minDimension / 2.0f, scope.center)
                } finally {
                    CanvasState.restore(drawContext, previousSize)
                }
                return Unit
            }
            else -> {
                // Adds offset to the animated IntOffset, moves the target there and then runs
                // onMoved.
                val moved = IntOffset.plus(((p1 as Animatable).currentValue() as IntOffset).packedValue, this.offset)
                val target = this.state as OffsetTarget
                target.moveTo(moved)
                target.onMoved.invoke()
                return Unit
            }
        }
    }
}
