package app.flow

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Compiled-form (composer, changed) text entry points under the names their callers use. */
object TextComposables {

    /**
     * [text] as a plain material3 Text in [modifier] (none: the default modifier), the placeholder
     * a goal field shows while it is empty (app.ui.content.WeightGoalLambda). Guess: no style of its
     * own, the caller passing only the modifier and the text; composed afresh (change word 0).
     */
    @Suppress("UNUSED_PARAMETER")
    fun text(modifier: Modifier?, text: String, composer: Composer, changed: Int) {
        (@Composable { Text(text, modifier = modifier ?: Modifier) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
