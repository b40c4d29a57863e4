package drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke

// DrawScope in the compiled form the draw callbacks call (app.ui.anim.ArcDrawLambda, BarDrawLambda):
// colours as Color's packed long, offsets and sizes as two floats packed into one long (x or width
// in the high 32 bits, y or height in the low 32 bits).

typealias CanvasScope = DrawScope

/** This scope's [DrawScope.size] packed into one long. */
fun DrawScope.size(): Long = packFloats(size.width, size.height)

/** [DrawScope.drawArc] with packed [color], [topLeft] and [size]; the callers stroke outlines, so useCenter is false (guess). */
fun DrawScope.drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: DrawStyle) {
    drawArc(
        color = Color(color.toULong()),
        startAngle = startAngle,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = Offset(unpackHigh(topLeft), unpackLow(topLeft)),
        size = Size(unpackHigh(size), unpackLow(size)),
        style = style,
    )
}

/**
 * [DrawScope.drawLine] on [scope] with packed [color], [start] and [end]; [cap] as its int (0 Butt,
 * 1 Round, 2 Square) and [defaultsMask] bits 8, 16 and 32 leave strokeWidth, cap and pathEffect at
 * their defaults.
 */
fun DrawScope.Companion.drawLineDefault(
    scope: DrawScope,
    color: Long,
    start: Long,
    end: Long,
    strokeWidth: Float,
    cap: Int,
    pathEffect: PathEffect?,
    defaultsMask: Int,
) {
    scope.drawLine(
        color = Color(color.toULong()),
        start = Offset(unpackHigh(start), unpackLow(start)),
        end = Offset(unpackHigh(end), unpackLow(end)),
        strokeWidth = if (defaultsMask and 8 != 0) Stroke.HairlineWidth else strokeWidth,
        cap = if (defaultsMask and 16 != 0) Stroke.DefaultCap else lineCapOf(cap),
        pathEffect = if (defaultsMask and 32 != 0) null else pathEffect,
    )
}

private fun lineCapOf(cap: Int): StrokeCap = when (cap) {
    1 -> StrokeCap.Round
    2 -> StrokeCap.Square
    else -> StrokeCap.Butt
}

private fun packFloats(high: Float, low: Float): Long =
    (high.toRawBits().toLong() shl 32) or (low.toRawBits().toLong() and 0xffffffffL)

private fun unpackHigh(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

private fun unpackLow(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
