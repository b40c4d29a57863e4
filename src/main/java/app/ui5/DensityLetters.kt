package app.ui5

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

// Compiled-form name of Density.toSize (DpSize to Size) for showComposeOnDisplay, which hands in the
// DpSize packed in a Long (width bits high, height bits low) and reads the pixel size back packed the
// same way. The Long-in Long-out members of Density are toSize and toDpSize; the caller turns the
// result into pixel layout params, which is toSize.
internal fun Density.I0(packedDpSize: Long): Long {
    val size = DpSize(
        Float.fromBits((packedDpSize shr 32).toInt()).dp,
        Float.fromBits((packedDpSize and 0xffffffffL).toInt()).dp,
    ).toSize()
    return (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)
}
