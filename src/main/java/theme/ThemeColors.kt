package theme

import androidx.compose.ui.graphics.Color
import app.permission.ScreenColors

/**
 * The colour set a screen is handed as its theme (DatabaseScreenContent's themeColors): the app's
 * [ScreenColors], as app.permission.ThemeColors names it.
 */
typealias ThemeColors = ScreenColors

/** The text colour, in the call form DatabaseScreenContent uses for its title. */
fun ScreenColors.textColor(): Color = textColor
