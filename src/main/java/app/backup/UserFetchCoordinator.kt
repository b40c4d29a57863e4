/*
 * Loads the signed-in user's document, copies its freelancer flag onto the current user, and
 * returns the document with its justPurchasedFromWeb flag in a success response. Any exception,
 * including a repository error response or no current user, comes back as an error response
 * instead of being thrown.
 */
package app.backup

import app.reorder.PlannerFoodRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.UserDocumentSnapshotResponse
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync3.UserRepository2
import app.progress.usecase.UpdateUserUseCase

class UserFetchCoordinator(private val repository: UserRepository2, useCase: UpdateUserUseCase,
      api: PlannerFoodRepository) {

    suspend fun fetchUser(): Response<Any> {
        return try {
            // Throws when no user is signed in; the catch below turns that into an error response.
            val user = repository.getCurrentUser()!!
            when (val response = repository.fetchUserDocument(null)) {
                is Response.Success -> {
                    val userDocument = response.data
                    println("--------------------- initSmartlookIfRequired ------------------")
                    val isRecordScreen2 = userDocument.get("recordScreen2") is Boolean

                    // Missing or non-Boolean fields read as false.
                    val isFreelancer = userDocument.get("freelancer") as? Boolean ?: false
                    user?.isFreelancer = isFreelancer
                    val justPurchasedFromWeb = userDocument.get("justPurchasedFromWeb") as? Boolean ?: false
                    // Not awaited: stamping the last login and clearing justPurchasedFromWeb may
                    // finish after this returns, and its failures never reach the result.
                    CoroutineScope(Dispatchers.IO).launch {
                        val dataMap = hashMapOf<String, Any?>(
                              "lastLogin" to Date(),
                              "justPurchasedFromWeb" to false
                        )
                        repository.updateUserFields(dataMap)
                    }
                    // The flag here is the value read before that reset.
                    Response.Success(
                          UserDocumentSnapshotResponse(justPurchasedFromWeb, userDocument)
                    )
                }
                is Response.Error -> throw response.failure
            }

        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Guess: the web-purchase snapshot step (postSnapshot) reads the user's document through this name: [fetchUser],
     * whose success is the document with its justPurchasedFromWeb flag as stored.
     */
    suspend fun getPurchaseResponse(): Response<Any> = fetchUser()
}
