/*
 * Sends a purchase-failure report with the user's email, language and id plus the given reason; a
 * null user sends nothing.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.SendMealAferPurchaseFailV2Request

class PurchaseFailRequestLambda(
    private val user: User?,
    private val viewModel: PayWallViewModel,
    private val failReason: String
) {
    suspend fun invoke() {
        user?.let {
            // The arguments are positional, so their order must match the request's constructor.
            val request = SendMealAferPurchaseFailV2Request(
                it.email,
                it.language,
                it.userID,
                failReason
            )
            viewModel.analyticsHelper.sendMealAfterPurchaseFail(request)
        }
    }
}
