/*
 * Builds a Play Billing client, starts its connection and stores the client on the view model once
 * connected. The connection callback is bridged into a suspending call: BillingConnectionListener
 * receives both the continuation and the client, and connect() waits for the resulting Response
 * before storing the client or printing the failure.
 */
package app.paywall3

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import app.sync3.BillingConnectionListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class BillingConnectAction(
    private val viewModel: PayWallViewModel,
    private val fragment: BaseFragment
) {

    suspend fun connect() {

        when (val result = startBillingConnection(viewModel.purchaseRepository.billingDataSource.context)) {

            is Response.Success -> {
                viewModel.billingClient = result.data
            }

            is Response.Error -> {
                result.failure.printStackTrace()
            }
        }
    }

    private suspend fun startBillingConnection(
        context: Context
    ): Response<BillingClient> =

        suspendCancellableCoroutine { cont ->

            try {

                val pendingParams = PendingPurchasesParams
                    .newBuilder()
                    .enableOneTimeProducts()
                    .build()

                val billingClient =
                    BillingClient.newBuilder(context)
                        .enablePendingPurchases(pendingParams)
                        .setListener(fragment as PurchasesUpdatedListener)
                        .build()

                billingClient.startConnection(
                    BillingConnectionListener(cont, billingClient)
                )

            } catch (e: Exception) {
                // A cancellable continuation may be resumed only once, so this check skips one
                // that has already been resumed or cancelled.
                if (cont.isActive) {
                    cont.resume(Response.Error(e))
                    cont.cancel()
                }
            }
        }
}
