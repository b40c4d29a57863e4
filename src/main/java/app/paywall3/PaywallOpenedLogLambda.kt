/*
 * Logs a paywallOpened analytics event whose bundle holds the source's value under "from" and,
 * only when an offer is given, its id under "offer", then writes the bundle to Logcat.
 */
package app.paywall3

import android.os.Bundle
import android.util.Log
import app.meal.DialogResult
import app.meal.OfferInfo

class PaywallOpenedLogLambda(
    private val viewModel: PayWallViewModel,
    private val source: DialogResult,
    private val offer: OfferInfo?
) {
    fun invoke() {
        val bundle = Bundle().apply {
            putString("from", source.value)
            offer?.let {
                putInt("offer", it.id)
            }
        }
        viewModel.suggestionsLogger.analyticsLogger.getFirebaseAnalytics().logEvent("paywallOpened", bundle)
        Log.d("logEvent", "---------- paywallComesFrom $bundle==============")
    }
}
