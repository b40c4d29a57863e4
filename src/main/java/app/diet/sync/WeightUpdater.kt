/*
 * Saves user weight data through the repository: updateWeights does a full save, then writes
 * pesoMeta and pesoInicial in a background coroutine, and updateTargetWeight passes it a user with
 * a new target parsed from a confirmed change.
 */
package app.diet.sync

import app.sync3.UserRepository2
import app.chat.items.GeminiConfirmChange
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.core.ResponseFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class WeightUpdater(
    private val repository: UserRepository2
) {

    suspend fun updateWeights(user: User): Response<Boolean> {
        return try {
            repository.updateUser(user, "UpdateWeightsUseCase")
            // Runs the follow-up sync on the IO dispatcher without waiting for it
            CoroutineScope(Dispatchers.IO).launch {
                val dataToUser = hashMapOf<String, Any?>(
                    "pesoMeta" to user.diet.targetWeight,
                    "pesoInicial" to user.diet.initialWeight
                )
                repository.updateUserFields(dataToUser)
            }
            // Returned without waiting for the launched field write.
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    suspend fun updateTargetWeight(change: GeminiConfirmChange) {
        try {
            // Example: newWeight 72.5 parses to 72.5, while a missing value becomes the text null,
            // fails to parse and returns early.
            val newWeight = change.data?.get("newWeight").toString().toDoubleOrNull() ?: return
            // Throws when there is no current user, and the catch below prints it.
            val user = repository.getCurrentUser()!!
            user.diet.targetWeight = newWeight
            updateWeights(user)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
