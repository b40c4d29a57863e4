package app.facades

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * createfood's CreateFoodUi.kt (its own facade class createfood.CreateFoodUiKt, which Kotlin can't name), as
 * app.compose.lambdas.TextFieldSlot calls it in compiled form. Java callers keep the real facade.
 */
object CreateFoodUiKt {
    /** [createfood.BubbleTipWithText]: the tip bubble over its anchor; a null modifier takes the default. */
    @JvmStatic
    fun BubbleTipWithText(
        @Suppress("UNUSED_PARAMETER") changed: Int,
        composer: Composer,
        text: String,
        modifier: Modifier?,
    ) = (@Composable { createfood.BubbleTipWithText(text, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composer, 0)
}
