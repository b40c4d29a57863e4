package app.progress.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.sync3.UserRepository2
import app.obvabex.ActivityTransitionOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Caso de uso que actualiza los datos del usuario tanto en el backend
 * como en la base de datos local. Tras la actualizacion se programa la
 * sincronizacion del plan si el usuario es premium.
 */
class UpdateUserUseCase(
    private val userRepository: UserRepository2,
    private val syncPlanManager: ActivityTransitionOptions
) {

    suspend fun execute(params: Map<String, Any?>, user: User): Response<Boolean> {
        return try {
            // 1. Obtiene el usuario actual
            val currentUser = userRepository.fetchCurrentUser()!!

            // 2. Actualiza los datos remotamente con los parametros proporcionados
            val remoteResponse = userRepository.updateUserRemote(params)
            // A failed remote update stops here, so the local database is never written with data
            // the backend rejected.
            if (remoteResponse is Response.Error) throw remoteResponse.failure

            // 3. Replica el cambio en la base de datos local
            val localResponse =
                userRepository.updateUserLocal(user, "UpdateUserRemoteAndLocalUseCase")
            if (localResponse is Response.Error) throw localResponse.failure

            // 4. Si el usuario es premium, agenda la sincronizacion del plan en segundo plano
            CoroutineScope(Dispatchers.IO).launch {
                // Runs in its own scope, so execute returns before the sync finishes, and a sync
                // failure never changes the Success result.
                if (user.isPremium && user.obvaBexID.isNotEmpty()) {
                    syncPlanManager.syncPlan(user)
                }
            }

            // Success only means both writes passed; the plan sync may still be running.
            Response.Success(true)
        } catch (e: Failure) {
            Response.Error(e)
        }
    }

    /**
     * The profile form's submit (ProfileSettingsViewModel.submitUserForm): the edited [fields] by
     * their stored names and [user], saved as [execute] saves them.
     */
    suspend fun submitUserForm(fields: Map<String, String>, user: User): Response<Boolean> = execute(fields, user)

    /**
     * Guess: [execute] for a new e-mail address of [user] (UserUpdateCoroutine): the user document's
     * "correo" field (User.fetchUserDocumentSnapshot reads it) remotely, then [user] with it locally.
     */
    suspend fun execute(user: User, email: String): Response<Boolean> =
        execute(hashMapOf("correo" to email), user.apply { this.email = email })
}
