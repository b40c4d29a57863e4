package app.support

import app.planner.ItemRowData
import app.planner.PlanRow

/**
 * The row data of a plan list item under the name CallbackDispatch (kind 24) reads to match a
 * selected meal item against the rows ([PlanRow.ItemRow.data]).
 */
val PlanRow.ItemRow.entry: ItemRowData get() = data
