package app.paywall2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import app.paywall3.PayWallViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The content of the paywall's purchase error sheet (PaywallComposables.PaywallScreen). Guess: it is
 * [PaywallComposables.ConfirmExitDialog], which nothing else calls: its close icon and first button
 * hide the sheet and clear the error, its second button opens the Google Play help page [supportUrl].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PurchaseErrorSheetContent(
    paywallState: State<PaywallUIState>?,
    scope: CoroutineScope,
    sheetState: SheetState,
    viewModel: PayWallViewModel?,
    uriHandler: UriHandler,
    supportUrl: String
) {
    val close: () -> Unit = {
        scope.launch { sheetState.hide() }.invokeOnCompletion { viewModel?.setShowErrorDialog(false) }
    }
    PaywallComposables.ConfirmExitDialog(
        onConfirm = close,
        onDismiss = close,
        onTermsClick = { uriHandler.openUri(supportUrl) }
    )
}
