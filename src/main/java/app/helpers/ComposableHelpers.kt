package app.helpers

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/** Font helpers of the compiled-form button lambdas (ButtonContentLambda's label). */
object ComposableHelpers {
    /** The one-font family of [font], as Compose's FontFamily(font). */
    @JvmStatic
    fun fontFamily(font: Font): FontFamily = FontFamily(font)
}
