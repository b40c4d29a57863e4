/*
 * Handles each chat share result from the view model's event flow. A Failed event shows a negative
 * snackbar, using the event's message or a fallback string resource. A Sent event plays a success
 * haptic, shows a "View" snackbar whose action calls onRetry and then onError with the first
 * profile held in stateFlow, and then starts launchShareAction with the scope, view model, sheets
 * and error state.
 */
package app.feed3
import com.dalrivo.technologies.Draleto.R

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import app.format.SnackbarType
import app.format.ToastController
import app.permission.HapticEffect
import app.permission.HapticVibrator
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import profilemodel.Profile

class ResultEmitter(
    private val uiEvents: HapticVibrator,
    private val snackbarHost: ToastController,
    private val context: Context,
    private val stateFlow: MutableState<Any?>,
    private val onRetry: () -> Unit,
    private val onError: (Profile) -> Unit,
    private val scope: CoroutineScope,
    private val viewModel: MelbeTroViewModel,
    private val firstController: SheetState,
    private val secondController: SheetState,
    private val onDismiss: () -> Unit,
    private val errorState: MutableState<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
            // Only the two ChatShareEvent types are accepted. Any other value, including null,
            // throws NoWhenBranchMatchedException and ends the collection.
            when (value) {
                is ChatShareEvent.Failed -> {
                    // A null event message falls back to the error_title string.
                    val message = value.message ?: context.getString(
                        R.string.error_title
                    )
                    snackbarHost.show(
                        message = message,
                        type = SnackbarType.NEGATIVE
                    )
                }
                is ChatShareEvent.Sent -> {
                    uiEvents.playEffect(HapticEffect.Success)
                    // Show success snackbar with a "View" action
                    val bracket = (stateFlow.value as List<Profile>).first()
                    // bracket is read from stateFlow before the snackbar is shown, so the action
                    // uses the profile present at emit time. If the list is empty, first() throws
                    // before anything is shown.
                    snackbarHost.show(
                        message = context.getString(R.string.chat_message_marked_read),
                        type = SnackbarType.VIEW,
                        actionText = context.getString(R.string.format_refer_friend_share_message),
                        onAction = {
                            onRetry()
                            onError(bracket)
                        },
                        onEnd = {
                        },
                        duration = 2500L
                    )
                    // Runs only for Sent events, after the snackbar request. The failure branch
                    // never reaches it.
                    launchShareAction(
                        scope = scope,
                        viewModel = viewModel,
                        firstController = firstController,
                        secondController = secondController,
                        onDismiss = onDismiss,
                        errorState = errorState
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
    }
}
