/*
 * Dismisses the paywall's pending dialog only when the purchase list is non-null and empty.
 */
package app.billing.flow

import app.paywall3.PayWallViewModel
import kotlin.jvm.internal.Ref

suspend fun clearPendingPurchases(
    pendingPurchases: ArrayList<*>?,
    dialogRef: Ref.ObjectRef<*>
) {
    if (pendingPurchases?.isEmpty() == true) {
        val viewModel = dialogRef.element as? PayWallViewModel
        viewModel?.dismissPendingDialog()
    }
}
