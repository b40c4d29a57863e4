package app.meal.ui

/**
 * An entry of the plan's reorderable edit list (MealPlanItemLambda's reorderable item,
 * WidgetReorderSuspend): only [reorderable] entries get a drag handle and may be moved, and they
 * move only within the block that ends at the last reorderable entry.
 */
data class BadgeType(val reorderable: Boolean)
