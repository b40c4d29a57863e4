package t1

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

/** A corner radius as its packed bits: x in the high half, y in the low half. */
private fun CornerRadius.packedBits(): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** The top-left corner radius of [d_2], packed, under its compiled name. */
val RoundRect.e: Long get() = topLeftCornerRadius.packedBits()

/** The top-right corner radius of [d_2], packed, under its compiled name. */
val RoundRect.f: Long get() = topRightCornerRadius.packedBits()

/** The bottom-right corner radius of [d_2], packed, under its compiled name. */
val RoundRect.g: Long get() = bottomRightCornerRadius.packedBits()

/** The bottom-left corner radius of [d_2], packed, under its compiled name. */
val RoundRect.h: Long get() = bottomLeftCornerRadius.packedBits()
