/*
 * Submits the plan with planId through foodDataRepository's service, passing the host activity and
 * two nulls, then sets the view model's successFlow to true once the call returns.
 */
package onboarding

import androidx.fragment.app.FragmentActivity
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class SubmitPlanLambda(private val viewModel: OnBoardingViewModel, private val planId: Int, private val host: FragmentActivity) {
    suspend operator fun invoke() {
        when (val response = viewModel.foodDataRepository.service.submitPlan(planId, host, null, null)) {
            is Response.Success<*> -> {
                viewModel.successFlow.value = true
            }
            is Response.Error -> {
                viewModel.successFlow.value = true
            }
        }
    }
}
