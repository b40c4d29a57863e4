/*
 * Logs a purchaseCancelDiscount analytics event whose bundle holds the first product of the
 * pending purchase as oldPurchase, or an empty string when there is none, plus the given
 * newPurchase.
 */
package app.paywall3

import bundles.BundleUtils
import logging.LogEvent

class PurchaseCancelLambda(private val viewModel: PayWallViewModel, private val newPurchase: String) {

    suspend operator fun invoke() {
        val listFirstOrNull = viewModel.pendingPurchase?.getProducts()?.let { it.firstOrNull() }
        val obj = listFirstOrNull?.toString() ?: ""
        val analyticsLogger = viewModel.analyticsLogger.logger
        val bundle = BundleUtils.createBundle("oldPurchase", obj)
        bundle.putString("newPurchase", newPurchase)
        // The text, with the bundle appended, goes to LogEvent.log with a closing marker before
        // the event is logged.
        val sb = StringBuilder("------------ tapPurchaseCancel ")
        sb.append(bundle)
        LogEvent.log(sb, " ------------", "LogEvent", analyticsLogger).logEvent(bundle, "purchaseCancelDiscount")
    }
}
