/*
 * Replaces the items of a meal with a new item. It reads the item marked for copying from the UI
 * extra state, snapshots the current daily record and the old items, and runs the insert use case.
 * On success it saves the returned record, then it publishes a REPLACED last action that carries
 * the snapshot taken before the change.
 */
package app.plan.coroutines

import app.planner.DailyRecordLastAction
import app.planner.DayUpdateType
import app.notifications4.deepCopySerializable
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.Date

suspend fun insertMealItem(
    viewModel: PlanViewModel,
    mealItem: MealItem,
    date: Date,
    meal: Meal
) {
    val currentState = viewModel.planUiExtraState.value
    // With no item marked for copying, the function returns before the use case runs or the last
    // action changes.
    val menuMealItem = currentState.mealItemToCopy ?: return

    // Deep copy taken before the use case runs, so the last action keeps the record as it was
    // before the change.
    val recordBefore = viewModel.dailyRecordFlow.value?.deepCopySerializable()

    val mealItemsOld = menuMealItem.items.map { it.deepCopySerializable() }

    when (val result = viewModel.insertMealItemUseCase.invoke(
        mealItemNew = mealItem,
        mealItemsOld = mealItemsOld,
        date = date,
        meal = meal
    )) {
        is Response.Success -> {
            val payload = result.data
            viewModel.saveDailyRecord(payload.dailyrecord, true)
        }
        is Response.Error -> { }
    }

    // Published after either outcome of the use case.
    viewModel.lastActionFlow.value = DailyRecordLastAction(
        lastDailyRecord = recordBefore!!,
        action = DayUpdateType.REPLACED
    )
}
