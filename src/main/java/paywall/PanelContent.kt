/*
 * Renders the paywall screen from whatever view models and UI state are held when the composable
 * runs. Reading the value of the mutable state inside composition subscribes this call to it, so a
 * change recomposes the screen with the new value.
 */
package paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.menu.coroutines.MenuViewModel
import app.paywall3.PayWallViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState as PaywallUiState
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.location.permission.pop
import kotlin.jvm.internal.Ref
import app.paywall4.PaywallScreens

class PanelContent(
    private val activity: androidx.fragment.app.FragmentActivity,
    private val viewRef: Ref.ObjectRef<PayWallViewModel?>,
    private val formRef: Ref.ObjectRef<MenuViewModel?>,
    private val stateFlow: MutableState<PaywallUiState?>?,
    private val controller: NavBackStack<NavKey>,
) {
    @Composable
    operator fun invoke(it: BannerAdapter) {
        // Either view model or the state may be null and is passed through as is. Finishing pops
        // the back stack.
        PaywallScreens.PaywallContent(
            activity = activity,
            viewModel = viewRef.element,
            menuViewModel = formRef.element,
            uiState = stateFlow?.value,
            onFinish = { controller.pop() },
        )
    }
}
