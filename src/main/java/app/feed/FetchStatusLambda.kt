package app.feed

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import failuremapping.toSocialFailure
import kotlinx.coroutines.flow.update

// Fetches the follow status; only a failure changes the UI state.
suspend fun fetchStatusLambda(viewModel: FeedViewModel) {
    // A success is ignored on purpose; only a failure is written, and it leaves the rest of the
    // state untouched.
    when (val response = viewModel.followRepository.repository.fetchStatus()) {
        is Response.Success<*> -> Unit
        is Response.Error -> {
            viewModel._uiState.update { it.copy(errorFailure = toSocialFailure(response.failure)) }
        }
    }
}
