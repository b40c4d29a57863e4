/*
 * Runs three steps against two view models that may be absent: the paywall trial action, hiding
 * the settings view, then a subscription refresh. A step is skipped when its reference holds null.
 */
package paywall

import androidx.lifecycle.viewModelScope
import app.paywall3.PayWallViewModel
import app.profile.fragments.ProfileSettingsViewModel
import app.profile.fragments.RefreshSubscription
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DisposeViewModelCoroutine(
    private val viewRef: Ref.ObjectRef<PayWallViewModel?>,
    private val viewModelRef: Ref.ObjectRef<ProfileSettingsViewModel?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewRef.element?.activateTrial(ActionCallback(5))
        viewModelRef.element?.setVisible(false)
        // The refresh is launched on Dispatchers.IO in the settings view model's own scope. It is
        // not a child of this coroutine and is cancelled when that view model is cleared.
        viewModelRef.element?.let { viewModel ->
            viewModel.viewModelScope.launch(Dispatchers.IO, block = RefreshSubscription(viewModel))
        }
    }
}
