package app.compose.util

import androidx.compose.ui.Alignment

/** Compose's horizontal alignment under the name the card content imports (its column's alignment). */
typealias HorizontalAlignment = Alignment.Horizontal
