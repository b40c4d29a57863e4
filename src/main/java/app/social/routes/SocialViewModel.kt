package app.social.routes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.format.SnackbarType
import app.social4.InteractionTracker
import app.social4.PostViewInteraction
import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostViewInteractionType
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ProfileResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import profilemodel.Profile

/**
 * The social screens' shared view model, scoped to the hosting activity: the signed-in user's
 * social profile, the navigations into the social screens that are still pending (a push, a deep
 * link, a post opened from the home feed), and the post views the screens report.
 * [loadProfile] and [requestProfile] load the profile through [repository].
 */
@HiltViewModel
class SocialViewModel @Inject constructor(
    val repository: SocialRepository,
    val interactionTracker: InteractionTracker,
) : ViewModel() {

    /** Whether the profile is being loaded ([loadProfile]). */
    val isLoading = MutableLiveData(false)

    /** The profile as the service last answered it; null when the user has none. */
    val user = MutableLiveData<ProfileResponse?>()

    /**
     * The signed-in user's social profile: it follows [user], and screens that create or edit the
     * profile post the new one here.
     */
    val profileLiveData: MutableLiveData<Profile?> = MediatorLiveData<Profile?>().apply {
        addSource(user) { value = it?.toProfile() }
    }

    val profile: LiveData<Profile?> get() = profileLiveData

    @JvmField
    val profileFlow: Flow<Profile?> = profileLiveData.asFlow()

    val currentUser: StateFlow<Profile?> = profileFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The social session of the user whose profile is loaded; the screens wait for its id. */
    val state: StateFlow<SessionState?> = profileFlow
        .map { profile -> profile?.let { SessionState(it.id) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** A navigation asked for from outside the social screens, not yet carried out. */
    val pendingExternalNavigation = MutableStateFlow<ExternalNavigation?>(null)

    /** A chat to open once the messages list is shown; cleared when the chat opens. */
    val pendingChatNavigation = MutableStateFlow<ExternalNavigation.Chat?>(null)

    /** A post's comment to open once its group is shown (its group already looked up). */
    val pendingPostCommentNavigation = MutableStateFlow<ExternalNavigation.PendingPostCommentNavigation?>(null)

    private val _errors = MutableSharedFlow<ShowToast>(extraBufferCapacity = 1)

    /** Messages of this view model's failed calls, for the screen's snackbar. */
    val errors: SharedFlow<ShowToast> = _errors

    fun setPendingNavigation(navigation: ExternalNavigation) {
        pendingExternalNavigation.value = navigation
    }

    /** The group of the post [postId], or null when the post can't be loaded. */
    suspend fun findGroupId(postId: Long): Long? =
        when (val response = repository.getPost(postId)) {
            is Response.Success -> response.data.groupId
            is Response.Error -> null
        }

    /** The chat screen is open: a pending chat navigation has been carried out. */
    fun onChatOpened() {
        pendingChatNavigation.value = null
    }

    /** Reports that the image of the post [postId] was opened. */
    fun recordPostImageOpen(postId: Long) {
        viewModelScope.launch {
            val response = interactionTracker.sendPostViews(
                listOf(PostViewInteraction(postId, PostViewInteractionType.OpenImage)),
            )
            if (response is Response.Error) {
                _errors.tryEmit(ShowToast(response.errorMessage.ifEmpty { response.failure.message.orEmpty() }, SnackbarType.NEGATIVE))
            }
        }
    }

    /**
     * Guess: [recordPostImageOpen] as the feed's bound-reference dispatcher (ReceiverDispatchFunction kind 22)
     * calls it, the only one-Long action of this view model that the screens pass by reference.
     */
    fun setSelectedIndex(postId: Long) = recordPostImageOpen(postId)

    /** Guess: [recordPostImageOpen] under the name DeleteEntryFunction kind 27 calls it by. */
    fun select(postId: Long) = recordPostImageOpen(postId)

    /**
     * Guess: an image picked for a new post that waits for the post composer (the group detail screen re-checks its
     * user when it changes); null when there is none.
     */
    val pendingPostImage = MutableStateFlow<android.net.Uri?>(null)

    /**
     * Guess: a post changed on another screen (its detail or comments) that the group detail screen applies to its
     * list once ([consumePostUpdate] then clears it); null when there is none.
     */
    val postUpdate = MutableStateFlow<group.model.Post?>(null)

    /** Clears [postUpdate] once the group detail screen has applied it. */
    fun consumePostUpdate() {
        postUpdate.value = null
    }

    /** The signed-in user's social session: [userId] is the id of the user's social profile. */
    data class SessionState(val userId: String)
}
