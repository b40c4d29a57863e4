/*
 * Verifies a subscription by fetching its remote purchase record for the product ID and purchase
 * token, then passes that record with the same token, source and arguments to the purchaser's
 * report call.
 */
package app.backup

import com.android.billingclient.api.Purchase
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.SubscriptionPurchaseV2
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PurchaseArguments

class SubscriptionVerifier(private val purchaser: SubscriptionPurchaser,
      private val productId: String,
      private val purchase: Purchase,
      private val source: String,
      private val arguments: PurchaseArguments) {

    suspend fun verify() {
        val subscription: SubscriptionPurchaseV2 = purchaser.remoteService.getSubscriptionPurchase(
              productId,
              purchase.purchaseToken
        )

        // Runs only after the fetch returns; an exception thrown by the fetch leaves verify and
        // nothing is reported.
        purchaser.reportSubscriptionPurchase(
              productId,
              purchase.purchaseToken,
              subscription,
              source,
              arguments,
        )
    }
}
