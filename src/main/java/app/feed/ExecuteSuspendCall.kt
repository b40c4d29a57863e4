/*
 * Suspends while saving the query into the view model's profile settings.
 */
package app.feed

class ExecuteSuspendCall(
    private val repository: FeedViewModel,
    private val query: String
) {
    suspend fun execute() {
        repository.profileRepository.settings.save(query)
    }
}
