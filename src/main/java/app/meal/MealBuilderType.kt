package app.meal

/**
 * Who builds the meal plan, as the onboarding's typeOfBuilMeal names it: [DRALETO] ("draleto") is the
 * app's own planner, the choice other than the user's builder ("user"; LoadingFragmentResultHandler).
 */
enum class MealBuilderType {
    DRALETO,
}
