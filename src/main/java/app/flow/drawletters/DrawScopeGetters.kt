package app.flow.drawletters

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.toPath
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** Compiled getter form of [DrawScope.size]. */
fun DrawScope.size(): Size = size

/** Compiled getter form of [DrawScope.center], as the packed Offset value (x in the high 32 bits, y in the low). */
fun DrawScope.center(): Long =
    (center.x.toRawBits().toLong() shl 32) or (center.y.toRawBits().toLong() and 0xFFFFFFFFL)

/** Compiled getter form of [DrawScope.drawContext]. */
fun DrawScope.drawContext(): DrawContext = drawContext

/** Compiled getter form of [DrawContext.size]. */
fun DrawContext.size(): Size = size

/** Compiled getter form of [DrawContext.canvas]. */
fun DrawContext.canvas(): Canvas = canvas

/** Compiled form of `Size.minDimension` (Size.getMinDimension-impl). */
fun DpSize.Companion.minDimension(size: Size): Float = size.minDimension

/** Compiled form of `Dp.toPx()` for a whole number of dp. */
fun DrawScope.toPx(dp: Int): Float = dp.dp.toPx()

/** Bounds of the path this builder describes. */
fun PathBuilder.bounds(): Rect = nodes.toPath().getBounds()

/** Compiled form of the `Matrix()` constructor (Matrix.constructor-impl$default). */
fun Matrix.Companion.create(): Matrix = Matrix()

/** Compiled form of [Matrix.scale] (Matrix.scale-impl). */
fun Matrix.Companion.scale(matrix: Matrix, x: Float, y: Float) = matrix.scale(x, y)

/** Compiled form of [Matrix.translate] (Matrix.translate-impl). */
fun Matrix.Companion.translate(matrix: Matrix, x: Float, y: Float) = matrix.translate(x, y)
