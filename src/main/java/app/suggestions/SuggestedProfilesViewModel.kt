package app.suggestions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.social.data.LocationResolver
import app.social.data.SuggestedProfilesFetcher
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import feed.FollowRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import profilemodel.Profile

/**
 * The people suggested under the user's connections (scoped to the activity): profiles near the user,
 * each one followable from its card.
 */
class SuggestedProfilesViewModel(
    private val locationResolver: LocationResolver,
    private val suggestedProfiles: SuggestedProfilesFetcher,
    private val followRepository: FollowRepository,
    private val userRepository: UserRepository2,
) : ViewModel() {

    /** [followLoadingIds]: the suggestions whose follow request is on its way. */
    data class UiState(
        val suggestions: List<Profile> = emptyList(),
        val followLoadingIds: Set<String> = emptySet(),
        val isLoading: Boolean = false,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /** Loads the suggestions near the user; without a location there are none, and a failure keeps the last ones. */
    fun loadSuggestions() {
        if (_uiState.value.isLoading) return
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            val userId = userRepository.getCurrentUser()?.userID
            val location = locationResolver.resolveLocation(userId)
            val response = location?.let { suggestedProfiles.fetchSuggestedProfiles(it.first, it.second, null, null, userId) }
            _uiState.update { state ->
                val loaded = (response as? Response.Success)?.data?.profiles?.distinctBy { it.id }
                state.copy(isLoading = false, suggestions = loaded ?: state.suggestions)
            }
        }
    }

    /** Follows [profile]; once the server took it, the profile leaves the suggestions. */
    fun follow(profile: Profile) {
        if (profile.id in _uiState.value.followLoadingIds) return
        _uiState.update { it.copy(followLoadingIds = it.followLoadingIds + profile.id) }
        viewModelScope.launch(Dispatchers.IO) {
            val viewerId = userRepository.getCurrentUser()?.userID
            val followed = viewerId != null &&
                followRepository.follow(viewerId, profile.id, null) is Response.Success
            _uiState.update { state ->
                state.copy(
                    followLoadingIds = state.followLoadingIds - profile.id,
                    suggestions = if (followed) state.suggestions.filterNot { it.id == profile.id } else state.suggestions,
                )
            }
        }
    }
}
