package foundation

/** Compose's lambda Modifier.offset (OffsetKt) under the name the recipe ingredient row calls it. */
typealias PaddingModifiers = app.facades.OffsetKt
