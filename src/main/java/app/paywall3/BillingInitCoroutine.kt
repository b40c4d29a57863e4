package app.paywall3

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.mealplan4.ActivityDestination
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PaymentStartDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class runs the billing initialization for the paywall screen.
 *
 * Depending on the scenario (coming from login, forced expired view,
 * premium state changed, force refresh, non-premium user),
 * it updates the view model's state holders.
 *
 * This class is responsible for:
 * - Fetching the current user from the repository.
 * - Initializing billing via Play Billing and Qonversion.
 * - Posting the resulting payment start date and flags.
 * - Starting the paywall calculation once for users who are not premium.
 */
class BillingInitCoroutine(
    private val viewModel: PayWallViewModel,
    private val application: Application,
    private val fromLogin: Boolean,
    private val params: ActivityDestination,
    private val forceRefresh: Boolean,
) {

    /**
     * Runs the coroutine workflow:
     *
     * - Fetches the current user and stores it in the view model.
     * - Initializes billing with Qonversion.
     * - If successful:
     *     + Logs the premium comparison for debugging.
     *     + Marks the start date as expired when coming from login, when the
     *       premium state changed or when the expired view is forced.
     *     + Posts the start date and the ready flags.
     *     + Sends a force refresh signal if needed.
     *     + If the user is not premium and the calculation was not started yet,
     *       starts it on the IO dispatcher.
     * - If unsuccessful:
     *     + Posts a start date with the stored user's premium status.
     *     + Prints a failure message.
     */
    suspend fun run() {

        val isFromLogin = fromLogin

        val response =
            viewModel.getUserUseCase.fetchUser()

        // A failed fetch clears any user held before, so the later comparison and the fallback
        // treat the user as absent.
        viewModel.currentUser = when (response) {
            is Response.Success -> response.data
            is Response.Error -> null
        }

        val response2 =
            viewModel.premiumPaymentManager
                .initPayments(application, isFromLogin, params)

        if (response2 is Response.Success) {

            viewModel.selectedProductIdLiveData.value = true

            var startDate = PaymentStartDate(
                isPremium = response2.data
            )

            // With no current user this stays false, so only the login flag or the forced expired
            // view can mark the start date expired.
            val isDifferentPremium = viewModel.currentUser?.let {
                it.isPremium != response2.data
            } ?: false

            Log.d(
                "FREETRIAL",
                "isFromLogin $isFromLogin isDifferentPremium : $isDifferentPremium  USERBEFORE ${
                    viewModel.currentUser?.isPremium.toString()
                }"
            )

            // The stored "ARGS_FORCE_EXPIRED_VIEW" flag defaults to false when absent, and it is
            // read only on the success path.
            if (isFromLogin || isDifferentPremium ||
                viewModel.sharedPreferencesDraleto.sharedPreferences.getBoolean("ARGS_FORCE_EXPIRED_VIEW", false)
            ) {
                viewModel.userStateFlow.update(
                    response2.data
                )

                // The premium value from billing is kept; only the expired flag changes. For
                // example, a user stored as premium who billing reports as not premium gives
                // isPremium false with isExpired true.
                startDate = startDate.copy(
                    isExpired = true
                )
            }

            println("Se inicializo Play Billing y Qonversion correctamente")

            // postValue hands the value to the main thread, so observers may see it after the
            // direct .value writes made in this method.
            viewModel.paymentStartDate.postValue(
                startDate
            )
            viewModel.selectedProductLiveData.postValue(
                true
            )
            viewModel.userLiveData.postValue(
                true
            )

            if (this@BillingInitCoroutine.forceRefresh) {
                viewModel.forceRefreshFlow.value = true
            }

            // The in-progress flag is set before launching, so a second run while the calculation
            // is pending does not start it again; nothing here resets it.
            if (!startDate.isPremium && !viewModel.isPurchaseInProgress) {

                viewModel.isPurchaseInProgress = true

                // Launched in viewModelScope, so run returns without waiting and the calculation
                // is cancelled with the view model.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    CalculatePaywallToShow(
                        this@BillingInitCoroutine.viewModel
                    ).run()
                }
            }

        } else {
            // On failure the premium state comes from the stored user, or false when there is
            // none, and isExpired keeps its default.
            viewModel.paymentStartDate.postValue(
                PaymentStartDate(
                    isPremium = viewModel.currentUser?.isPremium ?: false
                )
            )

            println("Ocurrio un error al obtener los precios de billing y qonversion")
        }
    }
}
