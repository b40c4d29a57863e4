package app.meal.ui2

/**
 * Plan screen event carrying the tab index to select.
 */
data class SetTabIndex(val index: Int) : NavigationEvent
