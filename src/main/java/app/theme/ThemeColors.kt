package app.theme

import app.permission.ScreenColors

/** Joins app.theme.ThemeColors to the app's colour set [ScreenColors] (as theme.ThemeColors does). */
typealias ThemeColors = ScreenColors
