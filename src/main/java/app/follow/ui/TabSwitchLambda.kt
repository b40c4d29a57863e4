/*
 * A suspending action that moves the pager to the page whose index is the ordinal of the requested
 * initial tab.
 */
package app.follow.ui

import androidx.compose.foundation.pager.PagerState
import app.feed4.ProfileConnectionsUiState

class TabSwitchLambda(
    private val store: PagerState,
    private val request: ProfileConnectionsUiState,
) {
    suspend operator fun invoke() {
        val current = store.currentPage
        // When the pager already shows that page, no scroll happens. Otherwise scrollToPage jumps
        // there without animation.
        if (current != request.initialTab.ordinal) {
            store.scrollToPage(request.initialTab.ordinal)
        }
    }
}
