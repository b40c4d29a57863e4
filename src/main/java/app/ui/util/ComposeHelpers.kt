package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Compiled-form (composer, changed) entry points of the app's composables, under the names their callers use. */
object ComposeHelpers {

    /**
     * The meal-plan banner card ([app.progress2.MealPlanBanner]) in the compiled call form that
     * ui.compose.DialogContentLambda (kind 1) uses: its stored change bits first, then the modifier,
     * whether the item is compacted, the banner click and the close action, the composer and the
     * change word. It hands on to the composable, composed afresh (change word 0).
     */
    @Suppress("UNUSED_PARAMETER")
    fun MealPlanBanner(
        changedBits: Int,
        modifier: Modifier,
        isItemCompacted: Boolean,
        onClick: () -> Unit,
        onClose: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        (@Composable { app.progress2.MealPlanBanner(modifier, isItemCompacted, onClick, onClose) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
