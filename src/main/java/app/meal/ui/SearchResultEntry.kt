package app.meal.ui

import app.planner.PlanRow

/**
 * Guess: a search result of the meal list is the plan list's item row (its item carries isSelected), so the
 * name stands for [PlanRow.ItemRow].
 */
typealias SearchResultEntry = PlanRow.ItemRow
