package app.feed3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

// ShareStateUpdater and StateSetterLambda read an element's root position with LayoutCoordinates'
// compiled R(offset) = localToRoot (DelegateUpdateLambda's localToRoot call had that compiled name too), the
// offsets packed as two float bit patterns: x in the high 32 bits, y in the low 32.

/** localToRoot(relativeToLocal), packed. */
internal fun LayoutCoordinates.R(relativeToLocal: Long): Long {
    val position = localToRoot(
        Offset(Float.fromBits((relativeToLocal ushr 32).toInt()), Float.fromBits(relativeToLocal.toInt())),
    )
    return (position.x.toRawBits().toLong() shl 32) or (position.y.toRawBits().toLong() and 0xffffffffL)
}
