package app.meal.ui2

/**
 * Plan screen event of a changed pair of values; PlanActionDispatcher hands first to the view model.
 */
data class ValuesChanged(val first: Int, val second: Int) : NavigationEvent
