/*
 * Uses the same composable adapter shape as the paywall screen content, but for a cancellation
 * offer. It builds two PlanUpdateContinuation actions and a back callback from the captured back
 * stack and view model reference, and hands them to CancellationOfferContent.
 */
package paywall

import app.ui.callbacks2.BackstackCallback
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Ref
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.paywall3.PayWallViewModel
import androidx.compose.runtime.Composable

class PaywallSheetContent(val backstack: NavBackStack<NavKey>, val viewModelRef: Ref.ObjectRef<PayWallViewModel?>) : Function3<FallbackState, Composer?, Int, Unit> {
    override fun invoke(fallbackState: FallbackState, composer: Composer?, changed: Int) {
        (@Composable {
        // Skip the content when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // With id 4 the continuation calls clearToRoot on the back stack. With id 5 it removes
            // the entries that match a RecordRemovalPredicate built with 23.
            val clearAction = PlanUpdateContinuation(backstack, 4)
            val removeRoutesAction = PlanUpdateContinuation(backstack, 5)
            val backCallback = BackstackCallback(viewModelRef, backstack, 4)
            CancellationOfferContent(null, clearAction, removeRoutesAction, backCallback, composer, 0)
        }
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }
}
