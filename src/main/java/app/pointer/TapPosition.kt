package app.pointer

/** The position a tap callback receives (read through packedValue): Compose's [androidx.compose.ui.geometry.Offset]. */
typealias TapPosition = androidx.compose.ui.geometry.Offset
