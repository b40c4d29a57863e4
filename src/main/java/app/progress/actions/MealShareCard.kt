package app.progress.actions

import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import mealitems.MealItemViews

/** The meal card of the animated plan preview in the compiled (composer, changed) call form that AnimatedPlanContent uses. */
object MealShareCard {

    /**
     * The card of [mealItem] (AnimatedPlanContent's card column): the share views' meal item row,
     * which takes the same item, user, totals flag and click ([MealItemViews.renderMealItemRow]).
     */
    fun showMealCard(mealItem: MealItem, user: User, showTotals: Boolean, onClick: (MealItem) -> Unit, composer: Composer, changed: Int) =
        MealItemViews.renderMealItemRow(mealItem, user, showTotals, onClick, composer, changed)
}
