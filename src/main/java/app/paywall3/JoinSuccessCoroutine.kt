/*
 * Runs the steps after a successful family-plan join: it re-initialises the view model toward
 * MENU_ACTIVITY, posts PaymentStartDate(true), and then emits FAMILY_PLAN_SUCCESS_JOINED through
 * the shared repository.
 */
package app.paywall3

import android.app.Application
import app.mealplan4.ActivityDestination
import app.paywall4.PriveRiaEvent
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PaymentStartDate

class JoinSuccessCoroutine(
    val viewModel: PayWallViewModel,
    val user: User?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.initialize(viewModel.context as Application, false, false, ActivityDestination.MENU_ACTIVITY)
        // PaymentStartDate değeri True ayarla
        viewModel.paymentStartDate.postValue(PaymentStartDate(true))
        viewModel.paywallShareDataRepository.postEvent(PriveRiaEvent.FAMILY_PLAN_SUCCESS_JOINED)
    }
}
