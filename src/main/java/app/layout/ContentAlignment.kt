package app.layout

/** Where a container places its content (a Box's contentAlignment): Compose's [androidx.compose.ui.Alignment]. */
typealias ContentAlignment = androidx.compose.ui.Alignment
