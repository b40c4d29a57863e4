package extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import app.util.textSize

/** A font size of [size] sp that keeps its size whatever the user's font scale ([textSize]). */
@Composable
fun scaledFontSize(size: Int): TextUnit = textSize(size)
