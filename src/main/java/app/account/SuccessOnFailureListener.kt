/*
 * Resumes the waiting coroutine with Success(true) even when the watched task fails. It skips the
 * resume if the continuation has already completed, since a second resume would throw.
 */
package app.account

import com.google.android.gms.tasks.OnFailureListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SuccessOnFailureListener(private val continuation: CancellableContinuation<Response<Boolean>>) :
    OnFailureListener {

    override fun onFailure(it: Exception) {
        if (continuation.isActive) {
            continuation.resume(Response.Success(true))
            continuation.cancel()
        }
    }

}
