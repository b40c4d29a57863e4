package app.paywall3

import app.compose4.ActionCallback
import app.meal.StoreId
import app.sync3.BillingRepository
import com.android.billingclient.api.Purchase
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaRequest
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This class runs the coroutine steps that follow a completed purchase.
 *
 * This class is responsible for:
 * - Resetting the reactivation flags and storing the reactivation time.
 * - Fetching the current user from the repository.
 * - Processing the purchase for the given store id.
 * - Creating a family plan for family plan store ids, or calling
 *   [onOtherStore] for every other store id.
 */
class PriveRiaSetupCoroutine(
    private val viewModel: PayWallViewModel,
    private val items: List<Purchase>,
    private val onLoaded: () -> Unit,
    private val storeId: String,
    private val onOtherStore: () -> Unit,
    private val onError: () -> Unit,
) {

    /**
     * Runs the coroutine plan setup.
     *
     * - If there are no purchases, the function exits early.
     * - Always calls [onLoaded] after fetching the user.
     * - After processing the purchase, calls [BillingRepository.resetScope].
     * - For family plan store ids, triggers `createPriveRia` for the fetched
     *   user (skipped when the user is null), with [onError] in its callback.
     */
    suspend fun run() {
        viewModel.squeeze3Repository

        // An empty list returns before any flag is reset or callback is fired, so onLoaded is
        // never called in that case.
        if (items.isEmpty()) return

        // The reactivation time stored is the current wall-clock time in milliseconds.
        viewModel.sharedPreferencesDraleto.apply {
            setIsReactiveSubscriptionShown(false)
            setIsCancelledSubscription(false)
            setLastReactivate(Date().time)
        }

        // The user is fetched before the purchase is processed, so the family plan request uses
        // the user as it was before processing.
        val user = withContext(Dispatchers.IO) {
            FetchUserCoroutine(viewModel).run()
        }

        // Runs even when the fetched user is null, before any of the later IO steps.
        onLoaded()

        withContext(Dispatchers.IO) {
            OnboardingStringSuspendAction(
                viewModel, storeId
            ).run()
        }

        viewModel.setProgressVisible(true)

        withContext(Dispatchers.IO) {
            ProcessPurchaseCoroutine(
                viewModel = viewModel,
                purchases = items,
                source = storeId
            ).run()
        }

        // Runs only after the purchase processing returns; an exception thrown there skips the
        // reset and every later step.
        BillingRepository.resetScope()

        // Both the family plan id and its free trial offer id lead to plan creation; any other id
        // calls onOtherStore.
        if (storeId != StoreId.STORE_ID_FAMILY_PLAN.value
            && storeId != StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.value
        ) {
            onOtherStore()
        } else {
            // A missing user ends the run silently, so neither onOtherStore nor onError is called.
            if (user == null) return

            viewModel.createPriveRia(
                CreatePriveRiaRequest(
                    user.userID
                ),
                ActionCallback(
                    5,
                    onError
                )
            )
        }
    }
}
