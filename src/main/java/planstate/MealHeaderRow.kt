package planstate

import app.planner.PlanRow

/**
 * The header row of a meal in the reorderable plan list (ReorderableMealItem draws its meal's
 * actions menu from [PlanRow.MealRow.meal]): the plan list's [PlanRow.MealRow], the header of a meal.
 */
typealias MealHeaderRow = PlanRow.MealRow
