/*
 * Searches groups after a 250 ms pause. In SEARCH_GROUPS mode it filters the user's loaded groups
 * locally and stores the matches as suggestedGroups; in any other mode it passes the query to
 * loadNearbyGroups.
 */
package app.groups.coroutines

import java.util.concurrent.CancellationException
import app.groups.coroutines.SocialSearchMode as ComposerScope

class SearchGroupsAction(
    private val viewModel: GroupFeedViewModel,
    private val query: String,
    private val delay: Long
) {
    suspend operator fun invoke() {
        // The pause sits outside the try block, so a cancellation during the wait ends the call
        // before any filtering starts.
        kotlinx.coroutines.delay(250L)
        if (viewModel.uiState.value.searchState == ComposerScope.SEARCH_GROUPS) {
            val uiState = viewModel.uiState
            try {
                val result =
                    uiState.value.userGroups
                        .filter {
                            // Matching ignores case and checks the name or the description. A null
                            // description never matches, and an empty query matches every group.
                            it.name.contains(query, ignoreCase = true) ||
                                (it.description?.contains(query, ignoreCase = true) ?: false)
                        }
                        .map { GroupResult(it) }
                // The loop retries until compareAndSet succeeds, so a state change made between
                // the read and the write is not overwritten.
                do {
                    val value = uiState.value
                } while (!uiState.compareAndSet(
                        value,
                        value.copy(suggestedGroups = result)
                    )
                )
            } catch (e: CancellationException) {
                // A cancelled search leaves the current results unchanged
            }
        } else {
            // This is the only place the delay field is used.
            viewModel.loadNearbyGroups(query, true, delay)
        }
    }
}
