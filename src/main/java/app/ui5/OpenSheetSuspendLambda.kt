/*
 * Picks a transition from expand, each guarded by its own one-shot flag. Expanding copies fraction
 * into offsetPx and launches AnimatedValueCallbackLambda with 0 and no follow-up. Collapsing
 * launches it with the current fraction and a StateUpdateAction built from onCompleted and
 * settled.
 */
package app.ui5

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.feed2.StateUpdateAction
import app.dailyrecord2.cancelJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OpenSheetSuspendLambda(
    val expand: Boolean,
    val fraction: MutableFloatState,
    val expandedFlag: MutableState<Boolean>,
    val offsetPx: MutableFloatState,
    val scope: CoroutineScope,
    val job: MutableState<Job?>,
    val settled: MutableState<Boolean>,
    val onCompleted: () -> Unit
) {
    suspend operator fun invoke() {

        // Nothing runs while fraction is zero or negative.
        if (fraction.floatValue <= 0f) return

        if (expand && !expandedFlag.value) {

            expandedFlag.value = true
            offsetPx.floatValue = fraction.floatValue
            // Any earlier job is cancelled before the new one is stored, so job refers only to the
            // latest animation.
            job.cancelJob()
            job.value = scope.launch { AnimatedValueCallbackLambda(0f, null, offsetPx).invoke(this) }

            return
        }

        if (!expand && !settled.value) {

            settled.value = true
            val start = fraction.floatValue
            val next = StateUpdateAction(onCompleted, settled, 1)

            job.cancelJob()
            job.value = scope.launch { AnimatedValueCallbackLambda(start, next, offsetPx).invoke(this) }
        }
    }
}
