package app.style

import androidx.compose.ui.text.style.TextDirection

/** The text direction that SaverFunction kind 14 saves by its value (TextDirectionSaver). */
typealias DirectionValue = TextDirection
