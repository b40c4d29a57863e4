package app.effects

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import modifiers.cardShadow

/** Shadow modifiers Java composables call under these names. */
object Shadows {

    /** [modifier] with the card drop shadow in [shape] ([modifiers.cardShadow]). */
    @JvmStatic
    @Composable
    fun cardShadow(modifier: Modifier, shape: Shape): Modifier = modifier.cardShadow(shape)
}
