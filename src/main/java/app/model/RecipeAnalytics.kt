package app.model

/**
 * The recipe sheets' analytics under the package FoodNutrientsMigrationUseCase imports it from
 * (migrateItem's registerRecipeAnalytics): the one class app.analytics declares.
 */
typealias RecipeAnalytics = app.analytics.RecipeAnalytics
