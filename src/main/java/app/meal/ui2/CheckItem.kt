package app.meal.ui2

import app.plan2.CheckItemData

/**
 * Plan screen event carrying a meal item's checked state (cooking mode check list).
 */
data class CheckItem(val data: CheckItemData) : NavigationEvent
