package app.recipe.editor

/**
 * The cooked-size section's events ([RecipeSizeEvent]) under the names the recipe editor's handler
 * (app.swipe.SwitchLambda, kind 15) reads them. Guess: its "retry" resets the edit-weight state, as
 * closing the section does, and its "submit" carries the prepared (cooked) weight in grams.
 */
typealias RecipeEvent = RecipeSizeEvent

/** Closing the cooked-size section ([RecipeSizeEvent.Dismiss]). */
typealias RecipeEventRetry = RecipeSizeEvent.Dismiss

/** Saving the cooked size ([RecipeSizeEvent.SaveCookedSize]). */
typealias RecipeEventSubmit = RecipeSizeEvent.SaveCookedSize

/** The saved cooked size in grams, under the name the handler copies into the recipe's prepared weight. */
val RecipeSizeEvent.SaveCookedSize.preparedWeight: Double get() = grams
