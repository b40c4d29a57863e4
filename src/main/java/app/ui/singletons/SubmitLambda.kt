/*
 * A suspend action that asks the group feed view model to load suggested data for the selected
 * profile's trimmed id.
 */
package app.ui.singletons

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.groups.coroutines.GroupFeedViewModel
import app.groups.coroutines.LoadSuggestedData
import app.groups.coroutines.SocialSearchUiState
import profilemodel.Profile
import kotlinx.coroutines.CoroutineScope

class SubmitLambda(
    private val repository: GroupFeedViewModel,
    private val textState: MutableState<Profile?>,
    private val uiState: State<SocialSearchUiState>
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val query = textState.value?.id?.let {
            it.toString().trim()
        } ?: ""
        // Nothing is sent for a blank id or while suggested people are already loading, so a
        // second request does not start during a load.
        if (query.isBlank() || uiState.value.isLoadingSuggestedPeople) return
        repository.onEvent(LoadSuggestedData(query))
    }
}
