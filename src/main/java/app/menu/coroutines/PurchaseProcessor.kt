/*
 * Hands a purchase, its product id, base plan id and arguments to feedRepository, then runs
 * onComplete.
 */
package app.menu.coroutines

import com.android.billingclient.api.Purchase
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PurchaseArguments

internal suspend fun UserDataViewModel.processPurchase(
    purchase: Purchase,
    productId: String,
    basePlanId: String,
    purchaseArguments: PurchaseArguments,
    onComplete: () -> Unit
) {
    feedRepository.processPurchase(purchase, productId, basePlanId, purchaseArguments)
    // Runs only after processPurchase returns; if that call throws, onComplete is skipped.
    onComplete()
}
