package app.units

import androidx.compose.ui.unit.LayoutDirection

/** Compose's [LayoutDirection] under its renamed name. */
typealias LayoutDir = LayoutDirection
