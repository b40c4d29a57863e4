package completion

/**
 * What InitialOnboardingMealPlanLoadingFragment hands the plan update (UpdatePlanLambda's
 * deleteAllArgs) under this name: [app.onboarding.DeleteAllArgs], what a redone onboarding does
 * with the existing plan.
 */
typealias CompletionParameter = app.onboarding.DeleteAllArgs
