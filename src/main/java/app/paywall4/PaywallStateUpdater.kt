/*
 * Launches ScrollAnimationCoroutine with the given animatable value on the supplied scope, then
 * pushes a dismissed copy of the UI state into the referenced view model and sets the loading
 * flag. The launch does not wait, so the later steps run right away.
 */
package app.paywall4

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import k0.AnimatableValue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.paywall3.PayWallViewModel
import xd.PaywallDismissed

class PaywallStateUpdater(
    private val scope: CoroutineScope,
    private val viewRef: Ref.ObjectRef<PayWallViewModel?>,
    private val state: PaywallUIState,
    private val repository: AnimatableValue,
    private val loadingFlag: MutableState<Boolean>
) {


    operator fun invoke() {

        scope.launch(block = ScrollAnimationCoroutine(repository))

        // When the reference holds no view model, the state update is skipped, but the loading
        // flag below is still set.
        viewRef.element?.updateState(state.copy(dismissReason = PaywallDismissed))
        loadingFlag.value = true

    }
}
