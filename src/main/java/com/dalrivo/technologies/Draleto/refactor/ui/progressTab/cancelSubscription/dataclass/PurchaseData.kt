package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.dataclass

import com.android.billingclient.api.Purchase

/**
 * The user's active store purchase, as the cancelling flow offers a switch from it: the app's
 * store id of the plan (empty when it could not be told), the store product id, and the purchase.
 */
data class PurchaseData(
    val storeID: String,
    val productId: String,
    val purchase: Purchase
)
