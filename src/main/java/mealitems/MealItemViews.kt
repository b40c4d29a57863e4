package mealitems

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.progress.actions.renderMealItemRow as mealItemRow
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** The meal item rows in the compiled (composer, changed) call form that ComposeActionLambda3 uses. */
object MealItemViews {

    /**
     * One meal item's row (ComposeActionLambda3 kind 4): hands on to the share views' renderMealItemRow, which
     * takes the same item, user, totals flag and click, composed afresh (change word 0).
     */
    @Suppress("UNUSED_PARAMETER")
    fun renderMealItemRow(mealItem: MealItem, user: User, showTotals: Boolean, onClick: (MealItem) -> Unit, composer: Composer, changed: Int) =
        (@Composable { mealItemRow(mealItem, user, showTotals, onClick) } as (Composer, Int) -> Unit)(composer, 0)
}
