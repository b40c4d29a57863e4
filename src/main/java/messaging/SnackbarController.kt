package messaging

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.feed3.FeedEvent
import app.format.ToastState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The group detail screen's messages (GroupDetailScreen): the comments' toasts and the state of a new post's upload.
 * Guess: nothing on that screen draws them, so a message goes out as a short system toast.
 */
class SnackbarController(private val context: Context) {

    /** The new post's upload state last reported ([onLoadingStateChanged]). */
    val loadingState = MutableStateFlow(FeedEvent.NONE)

    /** Shows [state]'s message when it is visible and not blank. */
    fun show(state: ToastState) {
        if (state.isVisible && state.message.isNotBlank()) {
            Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
        }
    }

    /** Keeps the new post's upload [state] as [loadingState]. */
    fun onLoadingStateChanged(state: FeedEvent) {
        loadingState.value = state
    }
}

/** A [SnackbarController] for the current context, kept across recompositions. */
@Composable
fun rememberSnackbarController(): SnackbarController {
    val context = LocalContext.current
    return remember(context) { SnackbarController(context) }
}
