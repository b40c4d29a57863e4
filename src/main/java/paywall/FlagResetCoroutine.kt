/*
 * Reads the current paywall UI state and, when it asks for navigation, replaces the back stack's
 * contents with a single destination.
 */
package paywall

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState as PaywallUiState
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.CoroutineScope
import app.progress.records.BarcodeResponseTypeToken2
import app.location.permission.push

class FlagResetCoroutine(
    private val state: MutableState<PaywallUiState?>?,
    private val controller: NavBackStack<NavKey>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentState = state?.value
        // A null state holder, a null value or a false flag all leave the back stack untouched.
        if (currentState?.shouldNavigate == true) {
            // Clearing before pushing leaves no earlier entries beneath the new destination.
            controller.clear()
            controller.push(BarcodeResponseTypeToken2)
        }
    }
}
