package app.recipeimport

/**
 * The database tab's name for the recipe fetcher: SwitchingProvider2 builds both from the same
 * provider (re.b, from the meal repository and the analytics logger) in the same position.
 */
typealias RecipeImportRepository = app.recipes.RecipeFetcher
