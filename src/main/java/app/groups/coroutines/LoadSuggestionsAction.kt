/*
 * Calls loadSuggestions for the profile, with null and false as the other arguments.
 */
package app.groups.coroutines

class LoadSuggestionsAction(
    private val viewModel: GroupFeedViewModel,
    private val profileId: String
) {
    suspend operator fun invoke() {
        viewModel.loadSuggestions(profileId, null, false)
    }
}
