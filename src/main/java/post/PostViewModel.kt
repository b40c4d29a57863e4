package post

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import group.model.Group2
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import posts.PostGroup

/** What the post screen's buttons ask of [PostViewModel] (PostViewModelAction). */
sealed interface PostAction

/** The camera button: the screen opens the camera for the post's photo. */
data object PostActionOpenCamera : PostAction

/** The gallery button: the screen opens the gallery for the post's photo. */
data object PostActionOpenGallery : PostAction

/**
 * The new-post screen (PostScreen): the group the post goes to ([selectedGroup]) and the picker
 * the screen is asked to open ([actions]); the picked photo comes back through ImagePickerCallback.
 */
@HiltViewModel
class PostViewModel @Inject constructor() : ViewModel() {

    private val _actions = MutableSharedFlow<PostAction>(extraBufferCapacity = 1)

    /** Guess: the pickers the screen opens, one event per button press. */
    val actions: SharedFlow<PostAction> = _actions.asSharedFlow()

    /** The group picked in the group search, or null before one is picked. */
    val selectedGroup = MutableStateFlow<Group2?>(null)

    fun onAction(action: PostAction) {
        _actions.tryEmit(action)
    }

    /** A group picked from the search results becomes the post's group. */
    fun onEvent(event: PostGroup) {
        selectedGroup.value = event.group
    }
}
