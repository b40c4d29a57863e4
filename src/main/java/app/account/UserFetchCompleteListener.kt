/*
 * Starts account removal once a preceding task finishes. On success it deletes the user's
 * "Usuarios" document and registers DeletedUserLogListener, which logs the deletion and resumes
 * the caller, while SuccessOnFailureHandler resumes with success if the delete fails. Otherwise
 * the caller receives a Failure.FirebaseError built from the function exception's code. Every
 * listener here resumes the same continuation.
 */
package app.account

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.google.firebase.functions.FirebaseFunctionsException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UserFetchCompleteListener<T>(
    private val repository: AuthRepository,
    private val user: UserModel,
    private val email: String,
    private val continuation: CancellableContinuation<Response<Boolean>>
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        if (task.isSuccessful) {
            repository.firestore.collection("Usuarios")
                .document(user.id)
                .delete()
                .addOnCompleteListener(DeletedUserLogListener(repository, user, email, continuation))
                .addOnFailureListener(SuccessOnFailureHandler(continuation))
        } else if (task.exception is FirebaseFunctionsException || continuation.isActive) {
            val code = (task.exception as FirebaseFunctionsException).code.toString()
            // The code is an enum, so its string form is the constant's name, for example
            // NOT_FOUND.
            continuation.resume(Response.Error(Failure.FirebaseError(code)))
            continuation.cancel()
        }
    }
}
