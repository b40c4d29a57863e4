/*
 * Turns UI events into GroupFeedViewModel events: kinds 0 and 3 forward search text, kind 2 clears
 * the error message, and 1 or any other value requests joining the given group from the
 * suggested-groups component.
 */
package app.permission.ui

import app.groups.coroutines.GroupFeedViewModel
import app.groups.coroutines.JoinGroupRequest
import app.groups.coroutines.SearchTextChanged
import app.groups.coroutines.SocialSearchUiState
import group.model.Group2
import analytics.GroupsTab

class SocialSearchCallback(
    private val viewModel: GroupFeedViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val query = p1 as String
                viewModel.onEvent(SearchTextChanged(query))
            }
            1 -> {
                val group = p1 as Group2
                viewModel.onEvent(JoinGroupRequest(group, GroupsTab.SUGGESTED_GROUPS_COMPONENT))
            }
            2 -> {
                // Compare-and-set loop: it re-reads and retries if another writer replaced the
                // state in between, so only errorMessage is reset and concurrent changes survive;
                // p1 is ignored.
                viewModel.uiState.apply { while (true) { val expect = value; if (compareAndSet(expect, expect.copy(errorMessage = null))) break } }
            }
            3 -> {
                val query = p1 as String
                viewModel.onEvent(SearchTextChanged(query))
            }
            else -> {
                val group = p1 as Group2
                viewModel.onEvent(JoinGroupRequest(group, GroupsTab.SUGGESTED_GROUPS_COMPONENT))
            }
        }
    }
}
