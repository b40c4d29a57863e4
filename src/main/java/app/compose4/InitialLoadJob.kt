package app.compose4

import a2.c_2
import kotlinx.coroutines.CoroutineScope
import u0.B_2

/**
 * Runs once with zero for both arguments when the job starts.
 */
class InitialLoadJob(val store: B_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Static field read; the value is not used.
        val x: c_2 = B_2.x
        store.j(0, 0)
    }
}
