package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * `graphics.Shapes`, the shape constants the section and overlay backgrounds pass: both names are
 * Compose's [RectangleShape].
 */
object Shapes {
    /** The plain rectangle RecipeUnlockSectionContent draws its section background with. */
    val RECTANGLE: Shape = RectangleShape

    /** The plain rectangle ComposeLambdaSwitch draws the overlay backdrop with. */
    val RECT: Shape = RectangleShape
}
