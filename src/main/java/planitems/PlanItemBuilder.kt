package planitems

import app.planner.ItemRowData
import app.planner.PlanRow
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Builds the plan list's rows of a day (UndoItemDeletedEffect): for each meal its [PlanRow.MealRow],
 * one [PlanRow.ItemRow] per item in the meal's order, then the meal's [PlanRow.HeaderRow] (the row of
 * actions under it), the layout the plan list's reorder code reads. Guess: no row starts selected and
 * no "copy yesterday" footer is built, as this day alone does not hold yesterday's items.
 */
object PlanItemBuilder {
    @Suppress("UNUSED_PARAMETER")
    fun buildItems(user: User, dailyRecord: DailyRecord): List<PlanRow> {
        val rows = ArrayList<PlanRow>()
        for (meal in dailyRecord.mealProgress.meals) {
            rows.add(PlanRow.MealRow(meal))
            for (item in meal.fetchMealItems().sortedBy { it.order }) {
                rows.add(PlanRow.ItemRow(ItemRowData(item, false), meal))
            }
            rows.add(PlanRow.HeaderRow(meal))
        }
        return rows
    }

    /** [buildItems] under the name the plan pager's meal-items effect (MealItemsSyncEffect) builds its rows by. */
    fun buildPlanRows(user: User, dailyRecord: DailyRecord): List<PlanRow> = buildItems(user, dailyRecord)
}
