/*
 * Adapts the paywall screen into a composable lambda that takes a back action, a composer and
 * change flags. On each call it either skips the group, or builds three callbacks from the
 * captured back stack, view model reference and paywall states and passes them to ZalveTiaScreen.
 * All state reaches the screen through the constructor values, which are captured once and reused
 * on every recomposition.
 */
package paywall

import android.content.Context
import app.ui.callbacks2.BackstackCallback
import app.ui.callbacks2.BackstackCloseLambda
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallProductUiState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.dispatch.SwitchedAction
import kotlin.jvm.internal.Ref
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.paywall3.PayWallViewModel
import app.notifications4.PlanMode
import androidx.compose.runtime.Composable

class PaywallScreenContent (val backstack: NavBackStack<NavKey>, val viewModelRef: Ref.ObjectRef<PayWallViewModel?>, val selectedPlanState: MutableState<PlanMode?>, val loadingState: MutableState<Boolean>, val productUiState: PaywallProductUiState, val purchaseState: MutableState<Boolean>, val context: Context) : Function3<BackAction, Composer?, Int, Unit> {
    /**
     * composer must be non-null: the !! after the lambda throws before any content is composed.
     */
    override fun invoke(backAction: BackAction, composer: Composer?, changed: Int) {
        (@Composable {
        // Skip the content when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            // Reached, for example, when changed is 18, because 18 and 0x51 is 16. A value of 17
            // gives 17, so the content is rebuilt even if the composer could skip.
            composer.skipToGroupEnd()
        } else {
            val closeAction = BackstackCloseLambda(backstack, 28)
            val backCallback = BackstackCallback(viewModelRef, backstack, 3)
            val switchAction = SwitchedAction(selectedPlanState, loadingState, backstack, productUiState, purchaseState, context)
            // The leading null and the trailing 0 go to ZalveTiaScreen as its first argument and
            // its changed flags.
            ZalveTiaScreen(null, closeAction, backCallback, switchAction, composer, 0)
        }
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }
}
