/*
 * Loads the user model and turns it into a Response: Success(true) only when isPremium() is false,
 * and an Error for a missing model or a premium user. The outcome is only printed; no state is
 * changed.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class CheckPremiumStatus(private val viewModel: PayWallViewModel) {
    suspend fun check() {
        // Any exception during the lookup becomes a Response.Error instead of propagating.
        val result = try {
            val result =
                viewModel.checkSubscriptionExpiry.feedbackRepository.userSession.getUserModel()

            if (result == null) {
                Response.Error(failure = Failure.DataNotFound("Codigo incorrecto"))
            } else if (!result.isPremium()) {
                Response.Success(true)
            } else {
                Response.Error(failure = Failure.UserNotAllowed("the user does not meet the requirements"))
            }
        } catch (e: Exception) {
            Response.Error(e)
        }

        when (result) {
            is Response.Success<*> -> {
                println(result.data)
            }

            is Response.Error -> {
                println(result.failure)
            }
        }
    }
}
