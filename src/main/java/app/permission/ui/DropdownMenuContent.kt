package app.permission.ui

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.coroutines2.CallbackInvoker
import app.ui5.ChainedCallbacks
import com.facebook.appevents.g_2

/**
 * kind 0 builds two menu items; any other kind hands three callbacks to g_2.n.
 */
class DropdownMenuContent(
    private val kind: Int,
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit,
    private val tertiaryAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Each item runs primaryAction together with its own second action through
                // ChainedCallbacks.
                DropdownMenuItem(
                    AcceptRequestAction.firstItemText,
                    remember(primaryAction, secondaryAction) {
                        ChainedCallbacks(primaryAction, secondaryAction, 3)
                    }
                )
                DropdownMenuItem(
                    AcceptRequestAction.secondItemText,
                    remember(primaryAction, tertiaryAction) {
                        ChainedCallbacks(primaryAction, tertiaryAction, 4)
                    }
                )
            }
            else -> {
                val onFirst = remember(primaryAction, secondaryAction) {
                    ChainedCallbacks(primaryAction, secondaryAction, 8)
                }
                val onSecond = remember(primaryAction, tertiaryAction) {
                    ChainedCallbacks(primaryAction, tertiaryAction, 9)
                }
                // The third callback uses only primaryAction, so it is keyed on that alone.
                val onThird = remember(primaryAction) {
                    CallbackInvoker(9, primaryAction)
                }
                g_2.n(onFirst, onSecond, onThird)
            }
        }
    }
}
