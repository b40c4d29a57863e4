/*
 * Reloads groups for one profile by calling loadGroups on the view model.
 */
package app.groups.coroutines

class RefreshAction(
    private val viewModel: GroupFeedViewModel,
    private val profileId: String
) {
    suspend operator fun invoke() {
        viewModel.loadGroups(profileId)
    }
}
