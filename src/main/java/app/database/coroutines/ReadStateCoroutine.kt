package app.database.coroutines

/**
 * Has no effect beyond evaluating the view model property.
 */
suspend fun readStateCoroutine(viewModel: DatabaseViewModel) {
    // Only reads the property; the value is not used.
    val parser = viewModel.foodSubcategoryParser
}
