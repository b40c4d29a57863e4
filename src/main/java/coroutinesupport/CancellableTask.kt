package coroutinesupport

import kotlinx.coroutines.CancellableContinuation

/** The continuation TaskRunnable resumes (resumeUndispatched, resumeWith, cancel): kotlinx's [CancellableContinuation]. */
typealias CancellableTask = CancellableContinuation<Any?>
