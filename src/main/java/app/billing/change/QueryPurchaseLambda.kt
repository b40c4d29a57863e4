/*
 * Asks the purchase repository behind the preferences holder for active purchases and returns the
 * first one, or null when the list is empty or the query reports an error.
 */
package app.billing.change

import app.mediacodec.PreferencesHolder
import app.sync3.PurchaseRepository
import com.android.billingclient.api.Purchase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

internal class QueryPurchaseLambda(private val holderSource: PreferencesHolder) {
    suspend operator fun invoke(): Purchase? {
        // Unchecked cast: if the primary source is not a PurchaseRepository, this throws
        // ClassCastException.
        val purchaseRepository = holderSource.primary as PurchaseRepository
        val purchasesResult = purchaseRepository.queryActivePurchases()
        return when (purchasesResult) {
            is Response.Success -> {
                val purchases = purchasesResult.data
                purchases.firstOrNull()
            }

            is Response.Error -> return null
        }
    }
}
