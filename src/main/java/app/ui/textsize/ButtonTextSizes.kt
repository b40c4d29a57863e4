package app.ui.textsize

import androidx.compose.ui.unit.TextUnit

/** Guess: the range a button's text is sized within (the survey's submit button keeps it between 15 and 16 sp). */
data class ButtonTextSizes(val minTextSize: TextUnit, val maxTextSize: TextUnit)
