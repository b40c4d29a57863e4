package app.recipes

/**
 * The recipe analytics under the package RecipeFetchFlowLambda imports it from: the one class
 * app.analytics declares, which it hands to FoodNutrientsMigrationUseCase.migrateItem.
 */
typealias RecipeAnalytics = app.analytics.RecipeAnalytics
