/*
 * Passes the stored purchase intent ID to the activity's Stripe controller as its client secret,
 * waits two seconds, then clears the activity's payment result.
 */
package app.paywall3

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import kotlinx.coroutines.delay

internal class StripeIntentInit(private val activity: PayWallActivity) {
    suspend fun init() {
        Log.d("STRIPE_DEBUG", "onCreate: purchaseIntentStriep")
        activity.stripeController().setClientSecret(activity.getSharedPreferences().getPurchaseIntentId())
        delay(2000)
        activity.setPaymentResult(null)
    }
}
