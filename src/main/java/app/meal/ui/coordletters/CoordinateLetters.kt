package app.meal.ui.coordletters

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

// LayoutCoordinates under its compiled name f (renamed-library-names.tsv: L1.F_2.f =
// LayoutCoordinates.localToWindow), as FallbackState kind 6 calls it with offsets packed into one
// Long: x as float bits in the high 32 bits, y in the low 32 bits. The packed size b() is the one in
// zalretec/BodyOutlineLetters.kt.

/** localToWindow(relativeToLocal), with both offsets packed as two float bit patterns. */
fun LayoutCoordinates.f(relativeToLocal: Long): Long {
    val position = localToWindow(
        Offset(Float.fromBits((relativeToLocal ushr 32).toInt()), Float.fromBits(relativeToLocal.toInt())),
    )
    return (position.x.toRawBits().toLong() shl 32) or (position.y.toRawBits().toLong() and 0xffffffffL)
}
