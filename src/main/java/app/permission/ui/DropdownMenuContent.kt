/*
 * Renders menu content from kind: kind 0 emits two material3 menu items, and any other kind hands
 * three remembered click handlers to g_2.n.
 */
package app.permission.ui

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.coroutines2.CallbackInvoker
import app.ui5.ChainedCallbacks
import com.facebook.appevents.g_2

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
                DropdownMenuItem(
                    AcceptRequestAction.firstItemText,
                    remember(primaryAction, secondaryAction) {
                        ChainedCallbacks(primaryAction, secondaryAction)
                    }
                )
                // The second item pairs primaryAction with tertiaryAction instead of
                // secondaryAction.
                DropdownMenuItem(
                    AcceptRequestAction.secondItemText,
                    remember(primaryAction, tertiaryAction) {
                        ChainedCallbacks(primaryAction, tertiaryAction)
                    }
                )
            }
            else -> {
                // These remember calls run in the same order on every pass through this branch, so
                // each keeps its own slot.
                val onFirst = remember(primaryAction, secondaryAction) {
                    ChainedCallbacks(primaryAction, secondaryAction)
                }
                val onSecond = remember(primaryAction, tertiaryAction) {
                    ChainedCallbacks(primaryAction, tertiaryAction)
                }
                // Keyed only on primaryAction, since that is the only lambda this handler takes.
                val onThird = remember(primaryAction) {
                    CallbackInvoker(9, primaryAction)
                }
                g_2.n(onFirst, onSecond, onThird)
            }
        }
    }
}
