/*
 * Checks whether the current paywall state is flagged fetchPaywallCancelledById and, if so, calls
 * onCancel and then replaces the view model's uiState with a fresh default PaywallUiState.
 */
package paywall

import androidx.compose.runtime.MutableState
import app.paywall3.PayWallViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState as PaywallUiState

class ConsumeCancellationLambda(
    val paywallState: MutableState<PaywallUiState?>?,
    val onCancel: () -> Unit,
    val viewModelPw: Ref.ObjectRef<PayWallViewModel>
) {
    suspend operator fun invoke() {
        // A null holder, a null value, or a flag that is false or null does nothing.
        paywallState?.value?.let { state ->
            if (state.fetchPaywallCancelledById == true) {
                onCancel()
                viewModelPw.element.uiState.update {
                    // The whole paywall state is reset to its defaults
                    PaywallUiState()
                }
            }
        }
    }

}
