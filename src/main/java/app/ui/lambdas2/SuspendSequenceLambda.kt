package app.ui.lambdas2

import app.ui.composables.CoachViewModelAction
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

// Suspends on the sheet state, then on the coroutine helper, then runs the completion action.
class SuspendSequenceLambda(
    val gate: SheetState,
    val onComplete: CoachViewModelAction,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The three steps run strictly in order: onComplete is reached only if both earlier
        // suspensions return normally, so cancellation or an exception skips it.
        gate.hide()
        kotlinx.coroutines.android.awaitFrame()
        onComplete.invoke()
    }
}
