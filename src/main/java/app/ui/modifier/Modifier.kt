package app.ui.modifier

/** Compose's [androidx.compose.ui.Modifier] under the name ComposeBlock imports. */
typealias Modifier = androidx.compose.ui.Modifier
