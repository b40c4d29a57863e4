// Library members under the compiled forms that app.compose3.LambdaDispatcher calls them by; imported by name there.
package app.compose3.dispatchletters

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/** The size packed in one Long as the compiled code reads it: width in the high 32 bits, height in the low ones. */
val IntSize.packed: Long get() = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)

/**
 * [Alignment.align] on packed sizes (see [packed]), giving the packed offset (x high, y low), as the
 * compiled alignment callback calls it.
 */
fun Alignment.align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
    val offset = align(
        IntSize((size shr 32).toInt(), size.toInt()),
        IntSize((space shr 32).toInt(), space.toInt()),
        layoutDirection,
    )
    return (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xffffffffL)
}
