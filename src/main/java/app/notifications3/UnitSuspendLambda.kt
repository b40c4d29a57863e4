package app.notifications3

import kotlinx.coroutines.CoroutineScope

class UnitSuspendLambda {
    /**
     * Used where a suspend block is required but nothing has to run.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Completes immediately without doing any work.
    }
}
