package app.models

import kotlinx.coroutines.sync.Mutex

/**
 * Binding 44 of the app component (one instance for the app): the lock that the repositories take
 * around a daily record's read-modify-write (DailyRecordSync.updateDailyRecord), so that two updates
 * of the same record do not interleave.
 */
class ClockProvider {

    private val mutex = Mutex()

    /** Suspends until the lock is free, then holds it. */
    suspend fun lock() = mutex.lock()

    /** Releases the lock taken by [lock]. */
    fun unlock() = mutex.unlock()
}
