package app.planlist

import app.planner.PlanRow

/**
 * Helpers for dragging an item row through the plan screen's flat list of rows: per meal its
 * [PlanRow.MealRow] (the meal's title), its item rows, then its [PlanRow.HeaderRow] (the row of
 * actions that closes the meal).
 */
object PlanListUtils {

    /**
     * Whether an item row may stand at [index]: it must lie inside a meal, i.e. the nearest meal row
     * or action row above it is a meal row. Past a meal's action row, or above every meal row, it
     * belongs to none (the drop handler then moves it above that action row, to the end of that
     * meal, or just below the next meal row).
     */
    fun isValidPosition(index: Int, items: List<PlanRow>): Boolean {
        for (i in index - 1 downTo 0) {
            when (items[i]) {
                is PlanRow.MealRow -> return true
                is PlanRow.HeaderRow -> return false
                else -> Unit
            }
        }
        return false
    }

    /**
     * Moves the row at [from] so that it ends up at index [to] of the list after the move (removed
     * first, then inserted): a row dropped on a header's index lands just above that header.
     */
    fun moveItem(from: Int, to: Int, items: MutableList<PlanRow>) {
        if (from == to) return
        items.add(to, items.removeAt(from))
    }
}
