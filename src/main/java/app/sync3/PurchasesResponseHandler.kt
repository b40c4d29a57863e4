/*
 * Turns a billing-library purchase query callback into the result of a suspended coroutine. On an
 * OK response it keeps only purchases in the PURCHASED state and resumes the continuation with
 * them. Any other response code, or an exception, resumes it with a billing client error.
 * Separately, it launches an IO coroutine that acknowledges the newest active purchase and writes
 * its token and product id to the current user's remote record, which the caller does not wait
 * for.
 */
package app.sync3

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesResponseListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PurchasesResponseHandler(
    val continuation: Continuation<Response<List<Purchase>>>,
    val billingRepository: BillingRepository
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        try {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val activesPurchases = mutableListOf<Purchase>()
                purchases.forEach {
                    Log.d("purchaseState", "${it.purchaseState}")
                    Log.d("purchaseState", PurchaseState.PURCHASED.toString())
                    if (it.purchaseState == PurchaseState.PURCHASED) {
                        activesPurchases.add(it)
                    }
                }

                // Fire-and-forget scope: exceptions thrown in this coroutine are not caught by the
                // surrounding try block and never reach the continuation.
                CoroutineScope(Dispatchers.IO).launch {
                    if (activesPurchases.isEmpty()) return@launch
                    // Picks the newest purchase by purchaseTime; with purchases at times 100 and
                    // 250, only the one at 250 is acknowledged and stored.
                    val lastPurchases =
                        activesPurchases.maxByOrNull { it.purchaseTime } ?: return@launch
                    billingRepository.acknowledgePurchase(lastPurchases)

                    val uid = billingRepository.localUserStore.getCurrentUserId()

                    // The stored subscriptionId is the last entry of that purchase's products
                    // list.
                    val updates = mapOf(
                        "purchaseToken" to lastPurchases.purchaseToken,
                        "subscriptionId" to lastPurchases.products.last()
                    )

                    billingRepository.userServices.updateUserInFirebase(uid, updates)
                }

                val sortedPurchases = activesPurchases.sortedByDescending { it.purchaseState }

                continuation.resume(Response.Success(sortedPurchases))
            } else {
                Log.d("billing client error", billingResult.toString())
                Log.d("billing client error", billingResult.debugMessage.toString())
                Log.d("billing client error", billingResult.responseCode.toString())

                // A non-OK response is returned as an error value carrying the library's debug
                // message instead of being thrown.
                val billingError =
                    Failure.BillingClientError(billingResult.debugMessage.toString())
                continuation.resume(Response.Error(billingError))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val billingError = Failure.BillingClientError(billingResult.debugMessage.toString())
            continuation.resume(Response.Error(billingError))
        }
    }
}
