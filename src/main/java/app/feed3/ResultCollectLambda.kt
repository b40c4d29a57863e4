/*
 * Feeds every event from the view model's eventsFlow into a ResultEmitter, which turns share
 * results into haptics, snackbars and sheet actions. invokeSuspend holds the callbacks, sheet
 * states and scope and passes them through unchanged.
 */
package app.feed3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import app.format.ToastController
import app.permission.HapticVibrator
import kotlinx.coroutines.CoroutineScope
import profilemodel.Profile

class ResultCollectLambda(
    private val viewModel: MelbeTroViewModel,
    private val uiEvents: HapticVibrator,
    private val snackbarHost: ToastController,
    private val context: Context,
    private val stateFlow: MutableState<Any?>,
    private val onRetry: () -> Unit,
    private val onError: (Profile) -> Unit,
    private val scope: CoroutineScope,
    private val firstController: SheetState,
    private val secondController: SheetState,
    private val onDismiss: () -> Unit,
    private val errorState: MutableState<Any?>) {

    suspend fun invokeSuspend() {
        // collect suspends for as long as the flow keeps emitting. The arguments follow
        // ResultEmitter's constructor order, so viewModel goes after scope, in eighth place.
        viewModel.eventsFlow.collect(
            ResultEmitter(
                    uiEvents,
                    snackbarHost,
                    context,
                    stateFlow,
                    onRetry,
                    onError,
                    scope,
                    viewModel,
                    firstController,
                    secondController,
                    onDismiss,
                    errorState
            )
        )
    }
}
