package app.feed3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * [TextStyle.copy] with the font size in its packed Long form, as the share sheet's empty message
 * (PostShareLambda) gets it from AbstractBarcodeEncoder.encodeIntAsLongBits: the unit type in the
 * high 32 bits (1 sp, 2 em), the value's float bits in the low 32.
 */
fun TextStyle.copy(color: Color, fontSize: Long): TextStyle =
    copy(color = color, fontSize = packedFontSize(fontSize))

private fun packedFontSize(packed: Long): TextUnit {
    val value = Float.fromBits((packed and 0xffffffffL).toInt())
    return when (packed ushr 32) {
        1L -> value.sp
        2L -> value.em
        else -> TextUnit.Unspecified
    }
}
