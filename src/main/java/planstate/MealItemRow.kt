package planstate

import app.planner.PlanRow

/**
 * One meal item row of the reorderable plan list (ReorderableMealItem, MealItemContent): the plan
 * list's [PlanRow.ItemRow], whose entry (app.support's PlanRow.ItemRow.entry) holds the meal item.
 */
typealias MealItemRow = PlanRow.ItemRow
