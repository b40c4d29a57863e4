/*
 * Sets isLoading to true with a compare-and-set retry loop, then passes the message to
 * updateSearchQuery.
 */
package app.groups.coroutines

class SetLoadingAction(
    private val viewModel: GroupFeedViewModel,
    private val message: String
) {
    suspend operator fun invoke() {
        val uiState = viewModel.uiState
        do {
            val value = uiState.value
        } while (!uiState.compareAndSet(
                value,
                value.copy(isLoading = true)
            )
        )
        viewModel.updateSearchQuery(message)
    }
}
