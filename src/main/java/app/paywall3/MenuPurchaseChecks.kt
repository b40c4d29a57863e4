package app.paywall3

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The purchase checks that MenuActivity runs on each resume. Both only read the store: neither
// grants nor verifies anything (the billing stand-in answers unpaid).

/**
 * Reads the current Play Billing plan and the membership subscription into the paywall state again
 * (the refresh the paywall runs after its first state, PaywallProductsRefreshTask). Guess: "refresh
 * purchases" is this read; nothing in the tree names another.
 */
fun PayWallViewModel.refreshPurchases() {
    viewModelScope.launch(Dispatchers.IO, block = PaywallProductsRefreshTask(this, null))
}

/**
 * Asks the store for the active subscriptions and keeps a pending one (a purchase the user started
 * and the store has not completed) where HandlePurchasesTask keeps it: [PayWallViewModel.pendingPurchase]
 * and [PayWallViewModel.pendingPurchaseFlow]. A purchased one is left alone: verifying and granting
 * stay with the purchase flow. A failed query changes nothing.
 */
fun PayWallViewModel.checkPendingPurchases() {
    viewModelScope.launch(Dispatchers.IO) {
        val purchases = dataStore.queryActivePurchases().getDataOrNull() ?: return@launch
        val pending = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PENDING } ?: return@launch
        pendingPurchase = pending
        pendingPurchaseFlow.value = pending
    }
}
