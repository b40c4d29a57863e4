/*
 * Builds the lazy list content: one leading FoodItemContent header, then a MealHeaderItem and a
 * MealDayItem for each meal key in mealsState. The states, scope and list given to the constructor
 * are passed unchanged to every MealDayItem.
 */
package app.progress.actions

import androidx.compose.runtime.internal.composableLambdaInstance

import app.compose.actions.FoodItemContent
import app.taldaria.SharePlanViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope

class MealListContent(
    val backgroundColor: Long,
    val mealsState: MutableState<*>,
    val viewModel: SharePlanViewModel,
    val selectedDates: Ref.ObjectRef<Any?>,
    val enabledState: MutableState<*>,
    val coroutineScope: CoroutineScope,
    val selectedState: MutableState<*>,
    val dietState: MutableState<*>,
    val mealState: MutableState<*>,
    val planState: MutableState<*>,
    val recipeState: MutableState<*>,
    val mealList: List<Any?>
) : Function1<LazyListScope, Unit> {

    /**
     * Reads mealsState.value once when the list is built; with n meal keys it adds 1 + 2n items,
     * so 3 meals give 7.
     */
    override fun invoke(listScope: LazyListScope) {
        val backgroundColor = this.backgroundColor
        val header = FoodItemContent(backgroundColor, 4)
        listScope.item(content = composableLambdaInstance(-219262991, true, header) as @Composable LazyItemScope.() -> Unit)
        @Suppress("UNCHECKED_CAST")
        val meals = mealsState.value as Map<String, Map<String, List<MultipleDaysCalendar>>>
        for ((mealKey, mealsByDay) in meals) {
            val mealHeader = MealHeaderItem(viewModel, backgroundColor, mealKey, 0)
            listScope.item(content = composableLambdaInstance(-318703668, true, mealHeader) as @Composable LazyItemScope.() -> Unit)
            // Each MealDayItem gets this snapshot of mealsByDay, which fixes its rows, and also
            // mealsState itself, which it reads again while composing.
            val dayItem = MealDayItem(
                mealKey,
                backgroundColor,
                mealsState,
                mealsByDay,
                selectedDates,
                viewModel,
                enabledState,
                coroutineScope,
                selectedState,
                dietState,
                mealState,
                planState,
                recipeState,
                mealList
            )
            listScope.item(content = composableLambdaInstance(-1436157437, true, dayItem) as @Composable LazyItemScope.() -> Unit)
        }
    }
}
