package app.menu.coroutines

/**
 * Refreshes the data through the view model's diary repository.
 */
@Suppress("EXCEPTION_FROM_CANCELLATION")
class RefreshLoader(private val viewModel: UserDataViewModel) {

    /**
     * Runs the refresh and returns its response.
     */
    suspend fun run() =
        viewModel.diaryRepository.refreshData(false)
}
