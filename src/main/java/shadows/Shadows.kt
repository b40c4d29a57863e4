package shadows

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import modifiers.cardShadow as appCardShadow

/** The app's card shadow in the compiled call form (ScreenLambda's sheets; the callers add it in the light theme only). */
object Shadows {
    /** [modifier] with the card shadow in [shape] (the share options menu); with no shape, the cards' default corners. [changed] is the caller's flags. */
    @Suppress("UNCHECKED_CAST")
    fun themedShadow(modifier: Modifier, shape: Shape?, composer: Composer, changed: Int): Modifier =
        (@Composable { modifier.appCardShadow(shape ?: RoundedCornerShape(16.dp)) } as (Composer, Int) -> Modifier)(composer, 0)

    /** [modifier] with the card shadow in its default shape (the emoji picker sheet). */
    @Suppress("UNCHECKED_CAST")
    fun cardShadow(composer: Composer, modifier: Modifier): Modifier =
        (@Composable { modifier.appCardShadow() } as (Composer, Int) -> Modifier)(composer, 0)
}
