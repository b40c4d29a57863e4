/*
 * Sends a RefreshPage event carrying id to the view model's onEvent.
 */
package app.coach

class CoachRefreshLambda(val coach: GroupMembersViewModel, val id: Long) {
    suspend operator fun invoke() {
        coach.onEvent(RefreshPage(id))
    }
}
