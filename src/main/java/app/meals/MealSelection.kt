package app.meals

/**
 * The meal picked for logging in the database tab ([app.database.coroutines.DatabaseViewModel.selectedMealSelection]),
 * set and cleared (null once the day is saved) through setMealSelection. Guess: no caller reads what it carries, so
 * it holds nothing of its own.
 */
class MealSelection
