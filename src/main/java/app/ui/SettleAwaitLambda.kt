package app.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Moves the list back to its first item and animates the owner to its max height side by side.
class SettleAwaitLambda(
    private val state: LazyListState,
    private val owner: CollapsibleState,
) {
    /**
     * The list scroll and the height animation run at the same time, and the call resumes only
     * after both have finished.
     */
    suspend operator fun invoke() {
        coroutineScope {
            // Back to the first item, no offset.
            launch { state.animateScrollToItem(0, 0) }
            launch { owner.animateTo(owner.maxHeight) }
        }
    }
}
