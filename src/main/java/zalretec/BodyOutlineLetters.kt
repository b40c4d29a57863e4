package zalretec

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.LayoutCoordinates

// LayoutCoordinates members in the compiled form that BodyOutlineRenderer (the body-measurement
// outline) and BottomPaddingInsetsListener keep, with sizes and positions packed into one Long:
// width / x in the high 32 bits, height / y in the low 32 bits (sizes as ints, positions as float bits).
// b() = size (DelegateUpdateLambda's size read had that compiled name too); q(source, offset) is
// localPositionOf(source, offset), LayoutCoordinates' only member that takes another coordinates
// object and an offset.

/** size, packed: width in the high 32 bits, height in the low 32 bits. */
internal fun LayoutCoordinates.b(): Long =
    (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)

/** localPositionOf(source, relativeToSource), with the offsets packed as two float bit patterns. */
internal fun LayoutCoordinates.q(source: LayoutCoordinates, relativeToSource: Long): Long {
    val position = localPositionOf(
        source,
        Offset(Float.fromBits((relativeToSource ushr 32).toInt()), Float.fromBits(relativeToSource.toInt())),
    )
    return (position.x.toRawBits().toLong() shl 32) or (position.y.toRawBits().toLong() and 0xffffffffL)
}

// BodyOutlineRenderer's outline paths call compose Path's compiled names: h = moveTo, g = lineTo
// (renamed-library-names.tsv: androidx.compose.ui.graphics.Path.h / .g; every path starts with h).

internal fun Path.h(x: Float, y: Float) = moveTo(x, y)

internal fun Path.g(x: Float, y: Float) = lineTo(x, y)
