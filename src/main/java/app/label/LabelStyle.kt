package app.label

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/**
 * The look of a small label drawn beside an animated number (ScreenContent: 8.sp in the accent
 * colour with 0.25.em letter spacing). Guess: just the three values it is built from.
 */
data class LabelStyle(
    val fontSize: TextUnit,
    val color: Color,
    val letterSpacing: TextUnit,
)
