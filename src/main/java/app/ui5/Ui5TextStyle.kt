package app.ui5

import androidx.compose.ui.text.TextStyle
import unnamed.AppTypography

/**
 * The text styles that the ui5 cards ([ActionCardContent]) name, as the app's [AppTypography]
 * roles; the card copies each to set its colour, size and alignment.
 */
object Ui5TextStyle {
    /** A card's title: the headline role. */
    val HeadingMediumSecondary: TextStyle get() = AppTypography.headline()

    /** A card's description: the body role. */
    val BodyMedium: TextStyle get() = AppTypography.body()

    /** The text of a card's link-style action box: the button text role, as its ActionButtons write theirs. */
    val LinkText: TextStyle get() = AppTypography.buttonTextStyle()
}
