package draw

/** Compose's Modifier.alpha (AlphaKt) under the name the recipe ingredient row calls it. */
typealias GraphicsModifiers = app.facades.AlphaKt
