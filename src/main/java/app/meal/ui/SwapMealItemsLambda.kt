/*
 * Handles a drag between two lazy-list items. The item indexes are mapped to meals, and when both
 * nutrients are active, the source's nutritionScore is moved to the target's position in
 * mealsState. The new list is then published and passed to onReorder. The haptic tick fires
 * whenever both nutrients are active, even if neither score is found.
 */
package app.meal.ui

import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.runtime.MutableState
import app.meal.ui2.GraphicsLayerLambda2
import app.permission.GatedHapticFeedback
import kotlinx.coroutines.CoroutineScope
import nutrition.nutrients.NutrientType
import androidx.compose.foundation.lazy.LazyListItemInfo

internal class SwapMealItemsLambda(
    private val meals: List<NutrientListItem>,
    private val onReorder: GraphicsLayerLambda2,
    private val logger: GatedHapticFeedback,
    private val mealsState: MutableState<List<NutrientType>>
) : suspend (CoroutineScope, LazyListItemInfo, LazyListItemInfo) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, from: LazyListItemInfo, to: LazyListItemInfo) {
        val how = from.index
        val what = to.index
        
        // getOrNull gives null for an out-of-range index, so a bad from index does nothing and a
        // bad to index leaves targetNutrient null.
        val meal = meals.getOrNull(how)
        val mealTo = meals.getOrNull(what)
        
        meal?.let { mealItem ->
            val nutrient = mealItem.nutrient
            val targetNutrient = mealTo?.nutrient
            if (nutrient != null && nutrient.isActive && targetNutrient != null && targetNutrient.isActive) {
                // This local copy shadows the meals field, so the state's list stays untouched
                // until the new one is assigned.
                val meals = mealsState.value.toMutableList()
                
                // indexOf returns the first equal entry, so when scores are duplicated, the
                // earliest one is the one moved.
                val index = meals.indexOf(nutrient.nutritionScore)
                val targetIndex = meals.indexOf(targetNutrient.nutritionScore)

                if (index != -1 && targetIndex != -1) {
                    // Remueve en index y re-inserta en targetIndex
                    meals.removeAt(index)
                    // Because removeAt runs first, targetIndex applies to the shortened list. For
                    // example, moving index 1 to 3 in [A,B,C,D] gives [A,C,D,B].
                    meals.add(targetIndex, nutrient.nutritionScore)
                    mealsState.value = meals
                    onReorder(meals)
                }
                logger.performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
            }
        }

    }
}
