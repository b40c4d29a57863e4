/*
 * Immutable bundle of the paywall state, selected store product, offered product ids and
 * strike-price test flag.
 */
package app.paywall3

import paywall.PaywallState
import app.meal.StoreId

data class PaywallConfig(
    val state: PaywallState,
    val selectedProduct: StoreId,
    val productIds: List<String>,
    val isAbTestingStrikePrice: Boolean
)
