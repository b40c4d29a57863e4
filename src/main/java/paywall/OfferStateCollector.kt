/*
 * Shows the bottom sheet when the offer equals MagnesiumProperty.target and hides it otherwise; a
 * null offer leaves the sheet unchanged.
 */
package paywall

import androidx.compose.material3.SheetState

class OfferStateCollector(
    private val offer: PurchaseEvent?,
    private val flow: SheetState
) {
    suspend fun collect() {
        offer?.let { state ->
            if (state == MagnesiumProperty.target) {
                flow.show()
            } else flow.hide()
        }
    }
}
