package app.interactor

/**
 * The screen that PlanRecipeAdapter's catalog mode (view mode 2) is built for, kept as the
 * adapter's listener. No caller needs a member of it yet.
 */
interface RecipeInteractor
