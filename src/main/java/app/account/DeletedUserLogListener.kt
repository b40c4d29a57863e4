/*
 * Once the watched task completes, with any outcome, it merges a deletion log keyed by the user id
 * into "UsuariosEliminados" and resumes the waiting coroutine with success.
 */
package app.account

import com.google.firebase.firestore.SetOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import kotlinx.coroutines.CancellableContinuation
import java.util.Date

class DeletedUserLogListener<T>(
    private val repository: AuthRepository,
    private val user: UserModel,
    private val email: String,
    private val continuation: CancellableContinuation<Response<Boolean>>
) : OnCompleteListener<T> {
    override fun onComplete(it: Task<T>) {
        // Merge keeps fields already on that document. The constructor's email is stored under
        // "mensaje", apart from user.email. Both listeners resume with Success(true), so a failed
        // write still reports success.
        repository.firestore.collection("UsuariosEliminados")
            .document(user.id)
            .set(
                mapOf(
                    "idUsuario" to user.id,
                    "email" to user.email,
                    "fechaEliminacion" to Date(),
                    "mensaje" to email,
                    "pais" to user.country
                ),
                SetOptions.merge()
            )
            .addOnCompleteListener(ResumeTrueOnCompleteListener(continuation))
            .addOnFailureListener(SuccessOnFailureListener(continuation))
    }

}
