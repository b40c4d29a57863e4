package app.progress.actions

import app.model.meal.MealItem2

/**
 * The name a share item is shown under in the share screen's selector: its title (the day, the
 * meal, the recipe ...), null when it has none.
 */
fun MealItem2.displayName(): String? = title
