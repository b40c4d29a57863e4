/*
 * Resumes a waiting coroutine with Success(true) when the task completes, whether it succeeded or
 * not, unless the continuation has already finished.
 */
package app.account

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResumeTrueOnCompleteListener<T>(private val continuation: CancellableContinuation<Response<Boolean>>) :
    OnCompleteListener<T> {

    override fun onComplete(it: Task<T>) {
        // A second resume would throw, so this makes the call a no-op when another listener got
        // there first.
        if (continuation.isActive) {
            continuation.resume(Response.Success(true))
            continuation.cancel()
        }
    }

}
