package app.meal.ui2

/**
 * Plan screen event asking to migrate the day's nutrients.
 */
class MigrateNutrients : NavigationEvent
