package zalretec

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// The rest of BodyOutlineRenderer's compiled form (see BodyOutlineLetters.kt): the anchor point, an
// Offset, is read as its packed Long (x float bits in the high 32 bits, y in the low 32 bits, as
// Offset stores it); the stroke colour comes as a packed Color Long; o0 = Density.toPx(Dp) (as in
// ComposeCallbackAdapter's drawScope.o0(...) stroke thickness) and E(color, radius, center) =
// DrawScope.drawCircle, the anchor's end dot.

private fun Offset.packed(): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

internal infix fun Offset.shr(bitCount: Int): Long = packed() shr bitCount

internal infix fun Offset.and(other: Long): Long = packed() and other

/** Color.copy on a packed Color value. */
internal fun Long.copy(alpha: Float): Color = Color(toULong()).copy(alpha = alpha)

/** toPx of a size in dp. */
internal fun DrawScope.o0(dp: Int): Float = dp.dp.toPx()

/** drawCircle(color, radius, center), the center packed like an Offset. */
internal fun DrawScope.E(color: Color, radius: Float, center: Long) =
    drawCircle(color, radius, Offset(Float.fromBits((center ushr 32).toInt()), Float.fromBits(center.toInt())))
