package units

/**
 * `units.Length`, the height the recipe unlock section's trailing spacer reads from its state
 * (RecipeUnlockSectionContent, `.value` in dp): Compose's [androidx.compose.ui.unit.Dp].
 */
typealias Length = androidx.compose.ui.unit.Dp
