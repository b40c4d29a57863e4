/*
 * Calls the worker's h() and hands the result to n.i; a Throwable from either call is passed to
 * n.j instead.
 */
package app.worker

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

class WorkerDoWorkLambda(
    val worker: CoroutineWorker,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val result = worker.h()
            worker.n.i(result)
        } catch (throwable: Throwable) {
            worker.n.j(throwable)
        }
    }
}
