/*
 * Asks the review dialog use case which dialog type applies for this user and activity, and only
 * when the answer is "showCustomDialog" hands the pair (true, 10) to setPairCoroutine. Errors and
 * any other answer end the call with no further action.
 */
package app.plan.coroutines

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.compose3.StringFormatter as DebugLog

internal suspend fun reviewDialogLambda(viewModel: PlanViewModel, host: FragmentActivity, user: User, planActivity: String) {
    val responseWrapper = viewModel.reviewUseCases.reviewDialogUseCase.fetchReviewDialogType(10, host, user, planActivity)
    when (responseWrapper) {
        is Response.Success -> {
            val dialog = responseWrapper.data == "showCustomDialog"
            DebugLog.logFlag("haveToShowCustomDialog ", "showNativeReviewDialog", dialog)
            if (dialog) {
                val pair = Pair(true, 10)
                // The launch returns at once, so this function completes before setPairCoroutine
                // runs; the work belongs to the view model scope and is cancelled with it.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    setPairCoroutine(viewModel, pair)
                }
            }
        }
        is Response.Error -> Unit
    }
}
