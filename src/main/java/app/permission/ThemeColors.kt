package app.permission

import androidx.compose.ui.graphics.Color

/**
 * The colour set a screen is handed as its theme (DietContentItem.themeColors): the same roles as
 * [ScreenColors], whose [LightColors] and [DarkColors] sit beside it in this package.
 */
typealias ThemeColors = ScreenColors

/** The background colour, in the call form DietContentItem uses for its sheet's content colour. */
fun ScreenColors.backgroundColor(): Color = background
