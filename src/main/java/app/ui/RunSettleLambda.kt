package app.ui

import androidx.compose.foundation.lazy.LazyListState
import collapsing.isScrolledToTop
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Runs the owner's animation and, when needed, the list reset side by side.
class RunSettleLambda(
    private val state: LazyListState,
    private val owner: CollapsibleState,
) {
    /**
     * Returns only after every launched child finishes, because coroutineScope waits for them; a
     * failure in one cancels the other.
     */
    suspend operator fun invoke() {
        coroutineScope {
            launch(block = AnimateCurrentValueCoroutine(owner))
            // When the list already sits at the top, only the owner's animation runs.
            if (!isScrolledToTop(state)) {
                // Only reset the scroll position when it isn't already at the top.
                launch(block = ResetAnimationCoroutine(state))
            }
        }
    }
}
