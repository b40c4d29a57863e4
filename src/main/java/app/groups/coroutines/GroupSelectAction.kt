/*
 * Opens a chosen group: it logs a group open in the suggested section, then passes the group's id
 * to the navigation handler.
 */
package app.groups.coroutines

import analytics.GroupSection
import app.feed4.NavigationHandler
import app.groups.coroutines.GroupFeedViewModel as SocialSearchViewModel
import group.model.Group2

class GroupSelectAction(
    private val viewModel: SocialSearchViewModel,
    private val onSelect: NavigationHandler,
) : (Group2) -> Unit {
    override fun invoke(group: Group2) {
        // Log event before navigation
        viewModel.analytics.logGroupOpen(GroupSection.SUGGESTED)
        // Only the id is forwarded.
        onSelect.invoke(group.id)
    }
}
