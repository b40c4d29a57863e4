package app.meal.ui

/**
 * An entry of a reorderable list (WidgetReorderSuspend): only [reorderable] entries may be dragged,
 * and they move only within the block that ends at the last reorderable entry.
 */
data class BadgeType(val reorderable: Boolean)
