package app.calorie.macros

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shared pieces of the recipe detail screen, under the file-facade name its sibling composables
 * read them by (RecipeDescriptionContent, ContentRenderer2's ingredient rows).
 */
object RecipeDetailScreenKt {

    /** Guess: the 20 dp side inset of the ingredient rows, the one their dividers use. */
    val horizontalPadding: Dp = 20.dp

    /**
     * The content of a locked recipe drawn blurred (Android 12 and later; before that the locked
     * image is blurred by [RecipeImageBlurTransformation], radius 10, instead).
     */
    fun lockedModifier(): Modifier = Modifier.blur(10.dp)
}
