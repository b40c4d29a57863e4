/*
 * Calls the worker's i() and hands its value to i on the future held by resultHolder.
 */
package app.worker

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

class WorkerResultLambda(
    val resultHolder: CompletionState,
    val worker: CoroutineWorker,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        resultHolder.future.i(worker.i())
    }
}
