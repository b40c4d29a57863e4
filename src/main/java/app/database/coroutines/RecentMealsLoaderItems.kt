package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/** Guess: a food is empty when it has no name (RecentMealsLoader drops such foods from a recent meal). */
internal fun Food.isEmpty(): Boolean = name.isBlank()

/** Guess: the item's [MealItem.isEaten] flag, in the call form RecentMealsLoader reads it by. */
internal fun MealItem.isEaten(): Boolean = isEaten
