package app.worker

import androidx.work.CoroutineWorker
import app.coroutines5.F_2

class WorkerDoWorkLambda(
    val worker: CoroutineWorker,
) : suspend (F_2) -> Unit {
    /**
     * Catches every Throwable, cancellation included, and reports it through n.j instead of
     * propagating.
     */
    override suspend operator fun invoke(scope: F_2) {
        try {
            val result = worker.h()
            worker.n.i(result)
        } catch (throwable: Throwable) {
            worker.n.j(throwable)
        }
    }
}
