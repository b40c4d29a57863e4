package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * One row of the day's meal list on the plan screen: a meal's header, one of its items, the
 * button row under a meal, or the copy-from-yesterday footer.
 */
sealed class PlanRow {

    /** The header of [meal]. */
    data class MealRow(val meal: Meal) : PlanRow()

    /** An item of the meal list; [meal] is the meal it sits under. */
    data class ItemRow(val data: ItemRowData, val meal: Meal?) : PlanRow() {
        val item: ItemRowData get() = data
    }

    /** The row of actions under [meal]. */
    data class HeaderRow(val meal: Meal) : PlanRow()

    /** Offers yesterday's items of [meal]'s type ([yesterdayItems]) to copy into [meal]. */
    data class FooterRow(val yesterdayItems: MealWithItems, val meal: Meal) : PlanRow()
}

/** A meal item as a row shows it, with whether it is selected. */
data class ItemRowData(val mealItem: MealItem, val isSelected: Boolean) {
    val model: MealItem get() = mealItem

    /** [mealItem] as the plan's meal item row (UiComposables.PlanMealItem) reads it. */
    val item: MealItem get() = mealItem

    /** Guess: the row's key, the item's uniqueID as the list's keys (MultiLambdaDispatcher 14) take it. */
    val id: String get() = mealItem.uniqueID
}

typealias MealRow = PlanRow.MealRow
typealias ItemRow = PlanRow.ItemRow
typealias HeaderRow = PlanRow.HeaderRow
typealias FooterRow = PlanRow.FooterRow
typealias PlanHeaderRow = PlanRow.HeaderRow
typealias PlanFooterRow = PlanRow.FooterRow
