/*
 * Packs several subscription-fragment actions into one no-argument function object chosen by kind.
 * Kinds 1 and 2 return launch-intent extras, while the others perform side effects and return
 * Unit.
 */
package app.paywall3

import android.content.Intent
import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.SubscriptionExpiredAndCancelFragment
import app.notifications4.setOptionalGroupVisible
import java.util.Date

class SubscriptionFragmentAction(val fragment: SubscriptionExpiredAndCancelFragment, val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions"),
                    ),
                )
            }

            1 -> {
                // Falls back to an empty string when the fragment has no activity or the extra is
                // absent.
                return fragment.activity?.intent?.getStringExtra("ARGS_SOURCE") ?: ""
            }

            2 -> {
                return fragment.activity?.intent?.getBooleanExtra("IS_FROM_SPLASH", false) ?: false
            }

            else -> {
                fragment.mSharedPreferences.setShowSubscriptionExpired(false)
                fragment.setOptionalGroupVisible(true)
                // Loads a range from now to now; callback kind 1 hides the group again and then
                // finishes or opens the menu.
                fragment.mPlanViewmodel.loadRangeAndNotify(
                    Date(),
                    Date(),
                    SubscriptionFragmentCallback(fragment, 1),
                )
            }
        }
        return Unit
    }
}
