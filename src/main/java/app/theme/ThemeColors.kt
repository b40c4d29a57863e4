package app.theme

import androidx.compose.ui.graphics.Color
import app.permission.ScreenColors

/** Joins app.theme.ThemeColors to the app's colour set [ScreenColors] (as theme.ThemeColors does). */
typealias ThemeColors = ScreenColors

/** The inactive track colour, in the call form ContentLambda uses for its slider track. */
fun ScreenColors.inactiveColor(): Color = track
