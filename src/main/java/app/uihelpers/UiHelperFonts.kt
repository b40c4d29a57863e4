package app.uihelpers

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/**
 * The one-font family that the paywall captions and titles build from a font resource
 * (`UiHelpers.fontFamily(Font(id))`), as other screens write `FontFamily(Font(id))`.
 */
fun UiHelpers.fontFamily(font: Font): FontFamily = FontFamily(font)
