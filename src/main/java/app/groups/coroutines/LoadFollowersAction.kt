/*
 * Calls fetchGroupPage for the profile, with null and false as the other arguments.
 */
package app.groups.coroutines

class LoadFollowersAction(
    private val viewModel: GroupFeedViewModel,
    private val profileId: String
) {
    suspend operator fun invoke() {
        viewModel.fetchGroupPage(profileId, null, false)
    }
}
