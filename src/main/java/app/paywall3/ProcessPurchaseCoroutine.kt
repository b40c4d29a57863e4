package app.paywall3

import com.android.billingclient.api.Purchase

/**
 * Handles the post-purchase logic in the coroutine.
 *
 * It passes the first of the completed [purchases] to the
 * [viewModel]'s user session helper, together with the given [source].
 *
 * @param viewModel The paywall ViewModel holding the current state.
 * @param purchases The list of successful purchases to process.
 * @param source The store id of the purchased product.
 */
class ProcessPurchaseCoroutine(
    private val viewModel: PayWallViewModel,
    private val purchases: List<Purchase>,
    private val source: String
) {

    /**
     * Runs the post-purchase processing.
     *
     * This calls [UserSessionHelper.processPurchase] with the first purchase,
     * its first product id, the source and the current purchase arguments.
     */
    suspend fun run() {
        // Throws NoSuchElementException when purchases is empty or the first purchase lists no
        // products; only the first product of the first purchase is processed.
        viewModel.subscriptionPurchaser.processPurchase(
            purchases.first(), (purchases.first().products).first(),
            source, viewModel.purchaseArgs.value
        )
    }
}
