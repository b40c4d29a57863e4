package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAddingButtonMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMain
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealPlanBuilderProgressBar
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterSpacer
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.AddingMealItemButton
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter

/**
 * The meal plan builder day's rows for [record] (app.compose.PlanAdapter.submitRecord, fed by
 * PlanChangeObserver): the progress bar, then each meal in its meal type's order with its header,
 * one row per item and its adding button, then the bottom spacer. [entry] is the day's inputs as the
 * fragment builds them (MealPlanBuilderDayFragment.buildRecordPagerData). Guess: the rows the adapter's view types imply, in that order.
 */
fun buildPlanItems(entry: DailyRecordRecyclerParamaters, record: DailyRecord): List<Any> {
    val id = record.dailyRecordID
    val rows = arrayListOf<PlanAdapterMain>(PlanAdapterMealPlanBuilderProgressBar(id))
    record.meals.sortedBy { it.mealTypeModel.order }.forEach { meal ->
        rows.add(PlanAdapterHeaderMeal(id, HeaderMeal(meal, isEnable = true)))
        meal.fetchMealItems().forEach { item -> rows.add(PlanAdapterMealItem(id, MealItemAdapter(item, meal))) }
        rows.add(PlanAdapterAddingButtonMealItem(id, AddingMealItemButton(meal.mealTypeModel.name, meal)))
    }
    rows.add(PlanAdapterSpacer(id))
    return rows
}
