@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density

/** Measuring of the default text of a text field. */
object TextLayoutHelper {

    /**
     * Size of the one-line default text in [style], packed with the width in the upper 32 bits and
     * the height in the lower ones; hands on to foundation's computeSizeForDefaultText.
     */
    fun measureDefault(style: TextStyle, density: Density, fontResolver: FontFamily.Resolver): Long =
        computeSizeForDefaultText(style, density, fontResolver).packedValue
}
