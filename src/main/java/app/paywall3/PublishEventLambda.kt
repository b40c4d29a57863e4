/*
 * Overwrites purchaseEventFlow's current value with the given event.
 */
package app.paywall3

import paywall.PurchaseEvent

class PublishEventLambda(private val viewModel: PayWallViewModel, private val event: PurchaseEvent) {

    suspend operator fun invoke() {
        viewModel.purchaseEventFlow.value = event
    }
}
