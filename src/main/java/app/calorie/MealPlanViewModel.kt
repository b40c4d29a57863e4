package app.calorie

/**
 * The cycling sheet's events that send the user to the plan's calorie settings instead
 * (EmitDispatcher kind 23 opens them for any of these that is not a CalorieCyclingEvent).
 */
sealed interface MealPlanViewModel : ItemActionLambda {
    /** No calorie cycling is set up: CalorieCyclingCoroutine sends it after resetting the sheet to its intro. */
    data object NoCycling : MealPlanViewModel
}
