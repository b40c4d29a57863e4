package app.feed3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.textUnitOf

/**
 * [TextStyle.copy] with the font size in its packed Long form, as the share sheet's empty message
 * (PostShareLambda) gets it from AbstractBarcodeEncoder.encodeIntAsLongBits: decoded by app.ui.textUnitOf.
 */
fun TextStyle.copy(color: Color, fontSize: Long): TextStyle =
    copy(color = color, fontSize = textUnitOf(fontSize))
