package app.recipe.editor

/**
 * One label of [NumberLabelsDrawer]: the number it shows ("1.") and the y (px) of the entry it numbers.
 * Guess from the drawer, its only reader.
 */
data class SelectionMode(
    val number: Int,
    val y: Float
)
