package layout

/** Compose's Modifier.onGloballyPositioned (OnGloballyPositionedModifierKt) under the name the recipe ingredient row calls it. */
typealias PositionModifiers = app.facades.OnGloballyPositionedModifierKt
