package app.database.coroutines

/**
 * Loads the synonyms and posts them to [DatabaseViewModel.searchResults].
 */
class LoadSynonymsLambda(private val viewModel: DatabaseViewModel) {
    suspend operator fun invoke() {
        // Posts rather than sets, so it may be called off the main thread.
        val result = viewModel.synonymsRepository.load()
        viewModel.searchResults.postValue(result)
    }
}
