package app.nutrition.tasks

import kotlinx.coroutines.CoroutineScope

/** Fetches meal items and flips the loading flag on. */
class FetchAndPostList(
    private val viewModel: DailyRecordsSyncSource
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Items are stored before the loading flag is posted, so observers see the list first.
        viewModel.mealItemsFlow.value = viewModel.draftRepository.fetchMealItems()
        // postValue delivers later on the main thread, unlike the direct assignment above.
        viewModel.isLoadingLive.postValue(true)
    }
}
