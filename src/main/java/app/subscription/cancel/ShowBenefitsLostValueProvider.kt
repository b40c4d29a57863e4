/*
 * Provides per-mode values for the benefits-lost screen. Mode 0 reads the "ARGS_ISFROM_PAYWALL"
 * argument and mode 1 reads the "IS_FROM_SPLASH" extra of the host activity's intent, each false
 * when absent. Any other mode marks openedSubscriptionSettings and opens the store's subscription
 * management page, returning Unit.
 */
package app.subscription.cancel

import android.content.Intent
import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.ShowBenefitsLostFragment

class ShowBenefitsLostValueProvider(val fragment: ShowBenefitsLostFragment, val mode: Int) :
    Function0<Any?> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val fragment = fragment
                fragment.arguments?.getBoolean("ARGS_ISFROM_PAYWALL", false) ?: false
            }

            1 -> {
                val fragment = fragment
                fragment.activity?.intent?.getBooleanExtra("IS_FROM_SPLASH", false)
                    ?: false
            }

            else -> {
                val fragment = fragment
                // The flag is set before the launch, so it is already true when the new activity
                // pauses this fragment.
                fragment.openedSubscriptionSettings = true
                fragment.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                )
            }
        }
    }
}
