/*
 * Reads the upgrade URI from the paywall UI state, opens it through the URI handler, then passes a
 * copy of the state to the view model.
 */
package app.dispatch

import androidx.compose.ui.platform.UriHandler as ContextHolder
import androidx.compose.runtime.State
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import app.paywall3.PayWallViewModel

suspend fun PaywallUpgradeCoroutine(
    uiState: State<PaywallUIState>,
    navigator: ContextHolder,
    viewModel: PayWallViewModel
) {
    val url = uiState.value.newUriToUpgrade
    // With no upgrade URI, nothing is opened and the view model is left untouched.
    if (url != null) {
        navigator.openUri(url)
        viewModel.updateState(uiState.value.copy())
    }
}
