package app.style

import androidx.compose.ui.text.style.TextAlign

/** The text alignment that SaverFunction kind 13 saves by its value (TextAlignSaver). */
typealias AlignmentValue = TextAlign
