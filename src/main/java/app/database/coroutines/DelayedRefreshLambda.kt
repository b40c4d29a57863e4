/*
 * Waits 350 ms, then hands the meal item, its expanded state and its position to
 * handleMealItemSelection on the fragment.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

private suspend fun DatabaseFragment.refreshAfterDelay(mealItem: MealItem, isExpanded: Boolean, pos: Int) {
    kotlinx.coroutines.delay(350)
    handleMealItemSelection(mealItem, isExpanded, pos)
}
