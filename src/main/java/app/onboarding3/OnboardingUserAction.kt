package app.onboarding3

/**
 * The first meal-plan interlude's way on when a saved onboarding is resumed (InitialOnboardingMealPlanBlock1Fragment
 * .onCreate): the same action as its continue button, to the personal-data screen with the objective answers.
 */
typealias OnboardingUserAction = onboarding.MealPlanBlock1Directions
