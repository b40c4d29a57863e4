/*
 * Resolves a promo code through the user repository and publishes the outcome to the view model's
 * shared state. On success it stores the influencer code and keeps the discount only if it is a
 * referral code. It then writes the result to both the UI state and the separate promotion state
 * and clears the loading and submitting flags. On error it clears only the loading flag, records
 * the failure in both places and calls the completion callback.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PromotionalValue
import kotlinx.coroutines.flow.updateAndGet
import promotion.PromotionError
import promotion.PromotionSuccess

internal class PromoCodeValidation(private val viewModel: PayWallViewModel,
                                   private val code: String,
                                   private val onComplete: () -> Unit) {
    suspend fun validate() {
        when (val response = viewModel.userRepository.resolveCode(code)) {
            is Response.Success<*> -> {
                // A successful response must carry a PromotionalValue; any other payload throws a
                // cast exception here.
                val result = response.data as PromotionalValue
                viewModel.influencerCodeFlow.value = result.influencerCode // - Influencer info
                if (result.discountCode is ReferralCode) {
                    viewModel.referralCodeState.value = result.discountCode
                }

                // - Update state
                viewModel.uiState.updateAndGet { it.copy(promotionState = PromotionSuccess(result)) }
                viewModel.promotionState.value = PromotionSuccess(result)
                viewModel.isLoading.value = false
                viewModel.isSubmitting.value = false
            }
            is Response.Error -> {
                viewModel.isLoading.value = false
                viewModel.uiState.updateAndGet { it.copy(promotionState = PromotionError(response.failure)) }
                viewModel.promotionState.value = PromotionError(response.failure)
                onComplete()
            }
        }

    }
}
