/*
 * Calls the unfollow repository for one profile and resets that profile's relationship in view
 * model state. The profile id is marked in-flight before the call and unmarked in both outcomes.
 * On success the id's entries in admins and members get status NONE with isFollowing false. The
 * shared social state is then told the profile is not followed. On error only the mapped failure
 * is stored.
 */
package app.coach

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.location.permission.ErrorMapper
import kotlinx.coroutines.flow.update
import profilemodel.FollowingStatus as AccessLevel
import profilemodel.ProfileRelationship
import app.social.state.SocialStateEmitter

class SendRequestLambda(
    val viewModel: GroupMembersViewModel,
    val itemId: String,
    val message: String,
) {
    suspend operator fun invoke() {
        // Clearing errorFailure first means that after the call, errorFailure is set only if this
        // unfollow fails.
        viewModel.state.update { s ->
            s.copy(
                errorFailure = null,
                followLoadingIds = s.followLoadingIds + itemId
            )
        }
        // The message travels with the id to the unfollow use case's repository.
        val result = viewModel.unfollowUseCase.repository.unfollow(itemId, message)
        when (result) {
            is Response.Success<*> -> {
                // The relationship becomes NONE whatever it was before, so a PENDING or ACCEPTED
                // profile both end as NONE and not following. Profiles without a relationship
                // start from the default before the copy.
                val s = { s: GroupMembersUIState ->
                    val admins = s.admins.map { p ->
                        if (p.id == itemId) p.copy(
                            relationship = (p.relationship
                                ?: ProfileRelationship()).copy(
                                followingStatus = AccessLevel.NONE,
                                isFollowing = false
                            )
                        ) else p
                    }
                    val members = s.members.map { p ->
                        if (p.id == itemId) p.copy(
                            relationship = (p.relationship
                                ?: ProfileRelationship()).copy(
                                followingStatus = AccessLevel.NONE,
                                isFollowing = false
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
                // The following flag for this id is set to false, then notifyChanged is called
                // with the emitter.
                emitter.setFollowing(itemId, false)
                SocialStateEmitter.notifyChanged(emitter)
            }
            is Response.Error -> {
                // Lists are untouched on failure, so the profile keeps its previous relationship.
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
