package app.meal.ui

import androidx.compose.ui.graphics.Color

/**
 * The names the streak banner's content (NutrientSelectorContent) reads the style under: the card
 * fill, the static flame shown until the Lottie composition is loaded (and its colour when no
 * drawable is set), and the button fill.
 */
val StreakBannerStyle.cardColorRes: Int get() = backgroundColorRes

val StreakBannerStyle.iconRes: Int? get() = previewFlameDrawableRes

val StreakBannerStyle.iconColor: Color get() = previewFlameColor

val StreakBannerStyle.buttonColorRes: Int get() = buttonBackgroundColorRes
