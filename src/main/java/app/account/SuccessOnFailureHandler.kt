/*
 * Turns a task failure into Success(true) for the waiting coroutine; the isActive check skips
 * resuming when a completion listener on the same task already did.
 */
package app.account

import com.google.android.gms.tasks.OnFailureListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SuccessOnFailureHandler(private val continuation: CancellableContinuation<Response<Boolean>>) :
    OnFailureListener {

    override fun onFailure(it: Exception) {
        if (continuation.isActive) {
            continuation.resume(Response.Success(true))
            continuation.cancel()
        }
    }

}
