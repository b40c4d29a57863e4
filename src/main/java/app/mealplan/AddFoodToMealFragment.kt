package app.mealplan

/** [PasteMealChoice] under the name MealMenuClickListener builds the keep/replace buttons by. */
typealias AddFoodToMealFragment = PasteMealChoice
