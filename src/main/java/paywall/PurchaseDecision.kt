package paywall

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

/**
 * What PayWallViewModel.purchaseOrChangeSubscription decided: the kind of purchase, the Play
 * Billing replacement mode (only for UPGRADE_DOWNGRADE) and the product to buy.
 */
data class PurchaseDecision(
    val type: PurchaseType,
    val replacementMode: Int?,
    val product: ProductBillingClient?,
)
