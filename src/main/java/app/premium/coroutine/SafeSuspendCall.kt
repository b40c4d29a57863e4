/*
 * Runs the repository's verified intro-offer fetch and turns any thrown exception into an error
 * response instead of propagating it.
 */
package app.premium.coroutine

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.sync3.PurchaseRepository
import app.core.ResponseFactory

class SafeSuspendCall(private val repository: PurchaseRepository) {
    suspend fun callSafely(): Response<String?> = try {
        repository.fetchVerifiedIntroOffer()
    } catch (e: Exception) {
        ResponseFactory.fromException(e, e)
    }
}
