package coroutine

/** The renamed form of kotlinx.coroutines.CancellableContinuation (renamed-library-names.tsv). */
typealias ResumableTask<T> = kotlinx.coroutines.CancellableContinuation<T>
