/*
 * Before opening the paywall it may refresh family-plan data: loadPriveRia is called only for a
 * premium user whose stored last purchase or repository subscription matches the family plan or
 * its free-trial offer. The paywall is then always started, with the offer chosen from a second
 * read of premiumState.
 */
package app.ui.callbacks2

import android.content.Context
import android.content.Intent
import app.priveria.PriveRiaOffer
import app.meal.StoreId
import app.profile.fragments.ProfileSettingsViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.SubscriptionManager
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the family plan for premium users whose last purchase or current
 * subscription is a family plan, then opens the paywall with the family plan offer.
 */
class PriveRiaOfferLauncher(
    private val viewModel: ProfileSettingsViewModel,
    private val context: Context,
    private val premiumState: MutableState<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val user = premiumState.value as User?
        if (user != null && user.isPremium) {
            val prefs = viewModel.sharedPreferences
            val manager: SubscriptionManager? = prefs.getFreeTrialResponse()
            val priveRia = StoreId.STORE_ID_FAMILY_PLAN
            val priveRiaTrial = StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER
            // Any one of four matches triggers the reload: the stored last billing id against the
            // plan or trial billing id, or the repository product id against the plan or trial
            // product id.
            if (manager?.lastPlayBillingIDPurchased == priveRia.playBillingId ||
                prefs.getFreeTrialResponse()?.lastPlayBillingIDPurchased == priveRiaTrial.playBillingId ||
                (viewModel.paywallShareRepository.priveRiaStateNullable.value as SubscriptionDraletoDataResponse?)
                    ?.productId == priveRia.productId ||
                (viewModel.paywallShareRepository.priveRiaStateNullable.value as SubscriptionDraletoDataResponse?)
                    ?.productId == priveRiaTrial.productId
            ) {
                viewModel.loadPriveRia()
            }
        }

        // premiumState is read again rather than reusing user, so a value updated in the meantime
        // decides between Premium and Free.
        val premiumStateValue = premiumState.value as User?
        val familyOffer = if (premiumStateValue != null && premiumStateValue.isPremium) PriveRiaOffer.Premium else PriveRiaOffer.Free

        val intent = Intent(context.applicationContext, PayWallActivity::class.java)
        // PayWallActivity must read the offer under this same extra key.
        intent.putExtra("SHOW_FAMILY_PLAN_OFFER", familyOffer)
        context.startActivity(intent)
    }
}
