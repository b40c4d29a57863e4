package app.recipe

import belderia.BelderiaViewModel

/**
 * The view model whose states the photo meal scan's result sheet collects (collectPrimaryState,
 * collectSecondaryState): the sheet's [RecipeBottomSheetFragment.mealViewModel].
 */
fun RecipeBottomSheetFragment.viewState(): BelderiaViewModel = mealViewModel
