package app.recipe

/**
 * The photo meal scan's result sheet under the name its state collectors (collectPrimaryState,
 * collectSecondaryState) take it by: they hand it to RecipeDescriptionCollector, which takes the sheet.
 */
typealias MagnesiumProperty = RecipeBottomSheetFragment
