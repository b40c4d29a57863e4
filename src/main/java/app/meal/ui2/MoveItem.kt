package app.meal.ui2

/**
 * Plan screen event of an item dragged from [dragIndex] to [topIndex].
 */
data class MoveItem(val dragIndex: Int, val topIndex: Int) : NavigationEvent
