package app.meal.ui

import androidx.compose.ui.text.TextStyle
import unnamed.AppTypography

/**
 * The dashboard nutrient card's text styles; the card sets colour and size on each, so these
 * carry the font: labels semibold, numbers in the headline font, the card header in the section font.
 */
object Styles {
    val label: TextStyle get() = AppTypography.label()
    val number: TextStyle get() = AppTypography.value()
    val header: TextStyle get() = AppTypography.section()
}
