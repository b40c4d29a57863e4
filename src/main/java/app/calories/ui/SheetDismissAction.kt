/*
 * A no-argument action whose every call launches a new dismissal coroutine in the given scope.
 */
package app.calories.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetDismissAction(private val refinePadding: CoroutineScope, private val boxPadding: SheetState, private val margin: () -> Unit, private val density: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 uses SheetDismissCoroutine, and any other kind uses LoadingDismissCoroutine,
            // which has the same steps.
            0 -> refinePadding.launch { SheetDismissCoroutine(boxPadding, margin, density).run() }
            else -> refinePadding.launch { LoadingDismissCoroutine(boxPadding, margin, density).run() }
        }
    }
}
