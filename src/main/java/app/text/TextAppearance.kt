package app.text

/** A text's style as Compose keeps it (the value label's style; ComposeSlotLambda imports it under this name): [androidx.compose.ui.text.TextStyle]. */
typealias TextAppearance = androidx.compose.ui.text.TextStyle
