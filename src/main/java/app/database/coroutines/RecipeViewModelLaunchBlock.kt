package app.database.coroutines

/** Emits null to [cookingTimeFlow]. */
suspend fun DatabaseViewModel.recipeViewModelLaunchBlock() {

    // The emit may suspend until collectors accept the value.
    cookingTimeFlow.emit(null)
}
