package draw

/** Compose's Modifier.clip (ClipKt) under the name ChipRowContent calls it. */
typealias ClickableModifier = app.facades.ClipKt
