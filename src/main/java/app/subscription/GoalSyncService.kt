/*
 * Applies a seven-day extension to the first active purchase through the billing repository, then
 * sets the hasExtendedSubscriptionSevenDays flag on the user document with a merge instead of a
 * full replace.
 */
package app.subscription

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import javax.inject.Inject

class GoalSyncService @Inject constructor(
    private val billingApi: PurchaseRepository,
    private val userDocumentStore: UserRepository2
) {
    /**
     * A failed purchase query or an empty list leaves latestPurchase null, so the `!!` throws. The
     * catch then returns Response.Error, and the document is not written.
     */
    suspend fun syncExtendedSevenDaysFlag(): Response<*> {
        return try {
            val activePurchases = billingApi.queryActivePurchases()
            val latestPurchase = when (activePurchases) {
                is Response.Success -> activePurchases.data.firstOrNull()
                else -> null
            }

            // Only the first product id of the purchase is used as the subscription id.
            val productIds = latestPurchase?.products?.firstOrNull()?.toString()
            val flowResponse = billingApi.extendAndroidSubscription(
                purchaseToken = latestPurchase?.purchaseToken!!,
                subscriptionId = productIds!!
            )

            // Mark the user document so the seven-day extension is not granted again
            userDocumentStore.saveUserDocument(
                data = hashMapOf("hasExtendedSubscriptionSevenDays" to true),
                completeReplaceDocument = false
            )

            // The flag has already been saved whatever flowResponse holds, and that response is
            // returned unchanged.
            flowResponse
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            exception.printStackTrace()
            Response.Error(exception)
        }
    }
}
