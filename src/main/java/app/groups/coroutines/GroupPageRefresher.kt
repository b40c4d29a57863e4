/*
 * Passes a user id and optional page number to the view model's nearby-groups load, with the
 * loader shown.
 */
package app.groups.coroutines

class GroupPageRefresher(
    private val viewModel: GroupFeedViewModel,
    private val userId: String,
    private val page: Int?
) {
    suspend operator fun invoke() {
        viewModel.loadNearbyGroups(
            userId = userId,
            page = page,
            showLoader = true
        )
    }
}
