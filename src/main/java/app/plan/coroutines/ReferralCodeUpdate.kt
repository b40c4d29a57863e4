/*
 * Fetches the referral code and, on success, copies it into extraUiState. An error response leaves
 * the state unchanged and is not reported.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update
import app.plan.coroutines.PlanViewModel

internal class ReferralCodeUpdate(
    private val viewModel: PlanViewModel
) {
    suspend operator fun invoke() {
        when (val res = viewModel.fetchReferralCodeUseCase.fetchReferralCode()) {
            is Response.Error -> {}
            is Response.Success -> {
                // update reruns this copy if the state changes concurrently.
                viewModel.extraUiState.update { state ->
                    state.copy(referralCode = res.data)
                }
            }
        }

    }
}
