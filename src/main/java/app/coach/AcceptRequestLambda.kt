/*
 * Follows one profile from a group-members screen and mirrors the result in the view model's
 * state. Before the network call it clears any old error and adds the profile id to the in-flight
 * set. Both response branches remove that id again. On success it records an analytics event and
 * rewrites the profile's relationship in both the admins and members lists. It then pushes the new
 * following flag to the shared social state. On error it stores the mapped failure and leaves the
 * lists as they were.
 */
package app.coach

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.location.permission.ErrorMapper
import analytics.FeedTab
import kotlinx.coroutines.flow.update
import profilemodel.FollowingStatus as AccessLevel
import profilemodel.Profile
import profilemodel.ProfileRelationship
import app.social.state.SocialStateEmitter

class AcceptRequestLambda(
    val viewModel: GroupMembersViewModel,
    val itemId: String,
    val message: String,
    val participant: Profile,
) {
    suspend operator fun invoke() {
        // The id goes into followLoadingIds before the suspend call, so the UI can show progress
        // for this profile. Each branch below takes it out again; without that, the profile would
        // stay marked as loading.
        viewModel.state.update { s ->
            s.copy(
                errorFailure = null,
                followLoadingIds = s.followLoadingIds + itemId
            )
        }
        // The message is passed along with the id to the follow use case's repository. The result
        // is either a Success or an Error response.
        val result = viewModel.followUseCase.repository.follow(itemId, message)
        when (result) {
            is Response.Success<*> -> {
                viewModel.tracker.trackFollow(FeedTab.MEMBERS_GROUP)
                // The new relationship depends only on privacy. A private profile becomes PENDING
                // with isFollowing false, since the request still awaits approval. A public
                // profile becomes ACCEPTED with isFollowing true.
                val newRelationship = if (participant.isPrivate) {
                    ProfileRelationship(
                        followingStatus = AccessLevel.PENDING,
                        isFollowing = false
                    )
                } else {
                    ProfileRelationship(
                        followingStatus = AccessLevel.ACCEPTED,
                        isFollowing = true
                    )
                }
                // The same id may appear in both admins and members, so both lists are mapped. A
                // profile with no relationship starts from a default ProfileRelationship before
                // the two fields are copied in. Profiles with other ids are returned unchanged.
                val s = { s: GroupMembersUIState ->
                    val admins = s.admins.map { p ->
                        if (p.id == itemId) p.copy(
                            relationship = (p.relationship
                                ?: ProfileRelationship()).copy(
                                followingStatus = newRelationship.followingStatus,
                                isFollowing = newRelationship.isFollowing
                            )
                        ) else p
                    }
                    val members = s.members.map { p ->
                        if (p.id == itemId) p.copy(
                            relationship = (p.relationship
                                ?: ProfileRelationship()).copy(
                                followingStatus = newRelationship.followingStatus,
                                isFollowing = newRelationship.isFollowing
                            )
                        ) else p
                    }
                    s.copy(
                        admins = admins,
                        members = members,
                        followLoadingIds = s.followLoadingIds - itemId
                    )
                }
                viewModel.state.update(s)
                val emitter = viewModel.socialState
                // The following flag is set to true for this id even when the profile is private.
                // notifyChanged is then called with the same emitter.
                emitter.setFollowing(itemId, true)
                SocialStateEmitter.notifyChanged(emitter)
            }
            is Response.Error -> {
                // Only the error and the loading set change here, so the relationship shown for
                // the profile stays as it was before the call.
                val p = { p: GroupMembersUIState ->
                    p.copy(
                        errorFailure = ErrorMapper.mapFailure(result.failure),
                        followLoadingIds = p.followLoadingIds - itemId
                    )
                }
                viewModel.state.update(p)
            }
        }
    }
}
