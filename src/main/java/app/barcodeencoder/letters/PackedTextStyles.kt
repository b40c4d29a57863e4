package app.barcodeencoder.letters

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.textUnitOf

// AbstractBarcodeEncoder's chip label (ChosenDaysContent) and summary text copy their base style with
// the font size and line height in the packed Long form that encodeIntAsLongBits gives; these hand on
// to TextStyle.copy, the sizes decoded by app.ui.textUnitOf. They live in their own package and are
// imported by name, so that other files do not see them.

/** [TextStyle.copy] with packed font size and line height. */
internal fun TextStyle.copy(fontSize: Long, fontWeight: FontWeight, lineHeight: Long): TextStyle =
    copy(fontSize = textUnitOf(fontSize), fontWeight = fontWeight, lineHeight = textUnitOf(lineHeight))

/** [TextStyle.copy] with packed font size and line height, and the text alignment. */
internal fun TextStyle.copy(fontSize: Long, fontWeight: FontWeight, textAlign: TextAlign, lineHeight: Long): TextStyle =
    copy(fontSize = textUnitOf(fontSize), fontWeight = fontWeight, textAlign = textAlign, lineHeight = textUnitOf(lineHeight))
