/*
 * Reacts to a click on a list position by sending either one meal item or every item of a meal,
 * together with a target meal from the current daily record, into live data that the fragment
 * observes. Mode 0 reads the list as meal items and any other mode reads it as meals. Both
 * branches pick the target meal from the fragment's selected meal type, fall back to
 * selectCurrentMeal, and return silently when the daily record, its meal progress or a target meal
 * is missing. Results come in through observers bound to the fragment's view lifecycle.
 */
package app.database.coroutines

import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.UiHelpers
import app.fasting.FunctionObserverAdapter
import app.notifications4.deepCopySerializable
import app.notifications4.selectCurrentMeal
import app.ui.callbacks2.MealItemClickHandler
import app.ui.lambdas.ComposeCallback
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import java.io.Serializable

class MealSelectionHandler(
    private val items: ArrayList<*>,
    private val fragment: DatabaseFragment,
    private val recyclerView: RecyclerView,
    private val mode: Int
) : Function1<Int, Unit> {
    /**
     * intValue must be a valid index into items, and the element there must be a MealItem in mode
     * 0 and a Meal otherwise, or the cast throws.
     */
    override fun invoke(intValue: Int) {
        when (mode) {
            0 -> {
                val copied = (items[intValue] as Serializable).deepCopySerializable() as MealItem
                // Returns without doing anything when the daily record has not loaded yet or has
                // no meal progress.
                val dailyRecord = fragment.getDailyRecordViewModel().dailyRecord.value ?: return
                val meals = dailyRecord.mealProgress?.meals ?: return
                val selectedMealId = fragment.selectedMealTypeId
                // Falls back to the current meal when no meal matches the selected meal type
                val mealToAdd = (if (selectedMealId != null) {
                    // The selected id is converted with toInt() before comparing, so a selected id
                    // of 3 picks the first meal whose meal type id is 3.
                    meals.firstOrNull { it.mealTypeModel.id == selectedMealId.toInt() }
                } else {
                    null
                })
                    ?: selectCurrentMeal(meals)
                    ?: return
                val selectedMeal = mealToAdd
                // The observer is bound to viewLifecycleOwner, so it is removed once the
                // fragment's view is destroyed.
                fragment.databaseViewModel.getMealItemLiveData(
                    copied,
                    selectedMeal,
                    false,
                    true,
                    null
                ).observe(
                    fragment.viewLifecycleOwner,
                    FunctionObserverAdapter(
                        ComposeCallback(fragment, copied, selectedMeal, recyclerView, 6),
                        7
                    )
                )
            }

            else -> {
                // In any other mode the clicked element is a whole Meal, and its items, not the
                // meal itself, go to the target meal.
                val selectedMeal = items[intValue] as Meal
                val dailyRecord = fragment.getDailyRecordViewModel().dailyRecord.value ?: return
                val meals = dailyRecord.mealProgress?.meals ?: return
                val selectedMealId = fragment.selectedMealTypeId
                // Same target choice as mode 0: match on the selected type id, else
                // selectCurrentMeal, else return.
                val planMeal = (if (selectedMealId != null) {
                    meals.firstOrNull { it.mealTypeModel.id == selectedMealId.toInt() }
                } else {
                    null
                })
                    ?: selectCurrentMeal(meals)
                    ?: return
                val viewModel = fragment.databaseViewModel
                val mealItems = selectedMeal.fetchMealItems()
                // The builder block runs in the view model's coroutine context once the live data
                // gets an active observer, and it receives the meal's items and the target meal.
                val itemsLiveData = liveData(
                    viewModel.coroutineContext,
                    block = MealItemsLiveDataBlock(viewModel, mealItems, planMeal)
                )
                // planMeal fills two argument slots of MealItemClickHandler, next to the clicked
                // meal.
                UiHelpers.observeLiveData(
                    itemsLiveData,
                    fragment.viewLifecycleOwner,
                    MealItemClickHandler(
                        fragment,
                        planMeal,
                        selectedMeal,
                        planMeal,
                        recyclerView,
                        1
                    )
                )
            }
        }
    }
}
