package app.clickable

/** The draw-modifier facade NutrientSelectorFunction imports from this package: [clickable.ClickableModifier]. */
typealias ClickableModifier = clickable.ClickableModifier
