package meals

import app.sync3.MealRepository

/**
 * The meals use case that the app component builds on the meal repository ([repository])
 * (AppComponent.createMealsUseCase). Nothing in the tree calls a member of it yet.
 */
class MealsUseCase(val repository: MealRepository)
