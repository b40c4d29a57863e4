package app.worker

import androidx.work.CoroutineWorker
import app.coroutines5.F_2

/**
 * Passes the value of worker.i() to the future in resultHolder; scope is unused.
 */
class WorkerResultLambda(
    val resultHolder: CompletionState,
    val worker: CoroutineWorker,
) : suspend (F_2) -> Unit {
    override suspend operator fun invoke(scope: F_2) {
        resultHolder.future.i(worker.i())
    }
}
