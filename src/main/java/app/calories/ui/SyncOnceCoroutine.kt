/*
 * Toggles a tooltip from a coroutine: a visible tooltip is dismissed, and a hidden one is shown at
 * default mutation priority.
 */
package app.calories.ui

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

@OptIn(ExperimentalMaterial3Api::class)
class SyncOnceCoroutine(private val syncer: TooltipState) {

    suspend operator fun invoke() {
        if (syncer.isVisible) syncer.dismiss()
        else syncer.show(MutatePriority.Default)
    }

}
