package app.ui.lambdas

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The remembered inputs of a text field's default minimum size and the size measured from them
 * (as in foundation's TextFieldSize); [ComposeBlock] fills and updates it in place.
 */
class MinSizeCache {
    var layoutDirection: LayoutDirection? = null
    var density: Density? = null
    var fontResolver: FontFamily.Resolver? = null
    var style: TextStyle? = null
    var typeface: Any? = null

    /** Packed size: width in the upper 32 bits, height in the lower 32 bits. */
    var minSize: Long = 0L
}
