/*
 * Fetches the unread notification count and pushes it both to the social state emitter and to the
 * feed UI state. A Response.Error leaves both untouched.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.MutableStateFlow

class UpdateStateFromResponse(
    private val viewModel: FeedViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = viewModel.feedRepository.fetchUnreadCount()) {
            is Response.Success -> {
                viewModel.socialStateEmitter.setCounter(result.data)
                val state: MutableStateFlow<FeedUiState> = viewModel.stateFlow
                var value: FeedUiState = state.value
                // The compare-and-set loop rereads and retries whenever another writer changed the
                // state after it was read. This keeps their concurrent changes instead of
                // overwriting them.
                while (!state.compareAndSet(value, value.copy(unreadNotificationsCount = result.data))) {
                    value = state.value
                }
            }
            is Response.Error -> {}
        }
    }
}
