package app.paywall3

import app.meal.StoreId
import paywall.PaywallType

/**
 * The paywall that setupPaywall chose: its type, the preselected product, the products in display
 * order and whether the "tobe" variant is on.
 */
data class PaywallPlan(
    val type: PaywallType,
    val selectedProduct: StoreId,
    val productIds: List<StoreId>,
    val isToBe: Boolean,
)
