/*
 * Registers the observed block, then under the mutex stores the source value and resumes any
 * waiting continuation with it.
 */
package app.support

import animation.AnimationSpecHolder

suspend fun fetchCoroutine(fetcher: AnimationSpecHolder) {
    val job = fetcher as CaloriesUpdateJob
    UpdateObservers.observerLazy.value.d(job, UpdateObservers.onChanged, job.observedBlock)
    val mutex = job.updateMutex
    mutex.lock()
    try {
        job.currentValue = job.source.value
        val continuation = job.awaiter
        if (continuation != null) {
            val value = job.source.value
            continuation.resumeWith(Result.success(value))
        }
        // Cleared so the same continuation is never resumed twice.
        job.awaiter = null
    } finally {
        mutex.unlock()
    }
}
