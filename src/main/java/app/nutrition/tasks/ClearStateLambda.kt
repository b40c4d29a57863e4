/*
 * A suspending function object that, given any coroutine scope, writes null into the view model's
 * pending request holder.
 */
package app.nutrition.tasks

import kotlinx.coroutines.CoroutineScope

/** Clears the pending request state. */
class ClearStateLambda(
    private val viewModel: DailyRecordsSyncSource
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.pendingRequest.value = null
    }
}
