/*
 * Sends analytics events for a completed purchase from the paywall activity: one purchase event
 * carrying its source, then at most one event naming the reason for the purchase. The referral
 * code comes from the constructor arguments, while the source and the special-offer state are read
 * from the activity at call time. Each send sits in its own try block, so if one fails its stack
 * trace is printed and the following steps still run.
 */
package app.paywall3

import android.os.Bundle
import android.util.Log
import app.meal.SpecialOffer
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PurchaseArguments
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

class PaywallPurchaseLogger(
    private val activity: PayWallActivity,
    private val arguments: PurchaseArguments?
) {

    /**
     * Always logs draletoPurchase, then at most one follow-up event: the referral event first, then
     * the special-offer events in the order checked.
     */
    suspend fun log() {

        val eventLogger = activity.eventLogger()

        val purchaseArgs = activity.purchaseSource()

        try {

            // from is the source returned by purchaseSource(), and purchaseSize is fixed at 1 on
            // every call.
            val params = Bundle().apply {
                putString("from", purchaseArgs.from)
                putInt("purchaseSize", 1)
            }

            Log.d("logEvent", "---------- paywallDraletoPurchase $params==============")

            eventLogger.tracker().logEvent(params, "draletoPurchase")

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A null arguments object is treated the same as a missing referral code, so the
        // special-offer checks run instead.
        if (arguments?.referralCode != null) {

            val eventLogger = activity.eventLogger()

            try {

                Log.d("LogEvent", "========  purchaseReferralUser ========== ")

                eventLogger.tracker().logEvent(
                    Bundle(),
                    "purchaseReferralUser"
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        else if (activity.specialOfferState.value == SpecialOffer.HEAVY_USER) {

            // This runs only when there is no referral code and the offer is HEAVY_USER; if the
            // offer state matches none of the three checked values, no second event is sent.
            val eventLogger = activity.eventLogger()

            try {

                Log.d("LogEvent", "========  purchaseOfferHeavyUser ========== ")

                eventLogger.tracker().logEvent(
                    Bundle(),
                    "purchaseOfferHeavyUser"
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        else if (activity.specialOfferState.value == SpecialOffer.COMEBACK) {

            val eventLogger = activity.eventLogger()

            try {

                Log.d("LogEvent", "========  purchaseOfferWelcomeBack ========== ")

                eventLogger.tracker().logEvent(
                    Bundle(),
                    "purchaseOfferWelcomeBack"
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        else if (activity.specialOfferState.value == SpecialOffer.DAY_COMPLETED) {

            val eventLogger = activity.eventLogger()

            try {

                Log.d("LogEvent", " \"========  purchaseOfferDayCompleted ========== \"")

                eventLogger.tracker().logEvent(
                    Bundle(),
                    "purchaseOfferDayCompleted"
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
