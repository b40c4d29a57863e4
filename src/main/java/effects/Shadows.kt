package effects

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * The card shadow under the name ComposeLambdaWrapper's cards call it (kind 28 adds it in the
 * light theme only): [shadows.Shadows.themedShadow].
 */
object Shadows {
    /** [modifier] with the card shadow in [shape], or the cards' default corners with none. */
    @JvmStatic
    fun shadow(modifier: Modifier, shape: Shape?, composer: Composer, changed: Int): Modifier =
        shadows.Shadows.themedShadow(modifier, shape, composer, changed)
}
