package app.support

/** A coroutine job cancelled from a completion callback: kotlinx.coroutines' [kotlinx.coroutines.Job]. */
typealias CancellableJob = kotlinx.coroutines.Job
