package recipe

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.plan2.ReorderCallbackWrapper
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * The recipe card of a plan row ([app.ui3.RecipePlanItemCard]) in the compiled form MealItemContent
 * calls (RecipeViews.RecipePlanItemCard(arguments, composer, changed)): it runs the card inside a
 * composable lambda handed the caller's composer, as app.plan2.UiComposables' calls do.
 */
@Suppress("UNCHECKED_CAST")
object RecipeViews {

    /** MealItemContent's recipe row: the card with the caller's flags, drag callbacks and click, in the card's order. */
    @JvmStatic
    fun RecipePlanItemCard(
        recipe: Recipe,
        isEaten: Boolean,
        showKcal: Boolean,
        useKilojoules: Boolean,
        showLabel: Boolean,
        callback: ReorderCallbackWrapper?,
        onAction: Function1<Any?, Unit>?,
        composer: Composer?,
        changed: Int
    ) {
        (@Composable {
            app.ui3.RecipePlanItemCard(recipe, isEaten, showKcal, useKilojoules, showLabel, callback, onAction)
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }
}
