/*
 * Suspends until duplicateCheckUseCase checks the query against the date range.
 */
package app.database.coroutines

suspend fun ViewModelCallLambda(viewModel: DatabaseViewModel, query: String, startDate: String, endDate: String) {
    viewModel.duplicateCheckUseCase.checkDuplicate(query, startDate, endDate)
}
