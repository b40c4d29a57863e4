package app.feed3

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Closes the share sheets after a successful send (ResultEmitter, ChatShareEvent.Sent): both
 * sheets are hidden and the search cleared before the sheet mode goes back to
 * [ShareTargetType.Default] and [onDismiss] runs, as FeedShareUiKt.closeShareSheets does after its
 * share events. [errorState] is the sheet mode state the emitter holds.
 */
internal fun launchShareAction(
    scope: CoroutineScope,
    viewModel: MelbeTroViewModel,
    firstController: SheetState,
    secondController: SheetState,
    onDismiss: () -> Unit,
    errorState: MutableState<Any?>,
) {
    scope.launch {
        firstController.hide()
        secondController.hide()
        viewModel.clearSearch()
        errorState.value = ShareTargetType.Default
        onDismiss()
    }
}
