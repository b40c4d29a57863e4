package app.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * Jumps to the first item without animating, despite the name.
 */
class ResetAnimationCoroutine(val listState: LazyListState) {
    suspend operator fun invoke() {
        listState.scrollToItem(0, 0)
    }
}
