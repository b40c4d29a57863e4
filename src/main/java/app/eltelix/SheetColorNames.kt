package app.eltelix

import androidx.compose.ui.graphics.Color
import app.permission.ScreenColors

/** The sheet's background colour, as ScreenLambda kinds 16 and 17 read it (`colors.background()`). */
internal fun ScreenColors.background(): Color = background
