/*
 * Follows or unfollows through a repository call, chosen by the follow flag. On success it
 * rewrites the relationship of the profile held in the UI state and emits the new follow state. It
 * then clears the feed when the updated profile fails the consent check. On error only the state's
 * error message changes. The follow branch also records an analytics event and emits a social
 * refresh, which the unfollow branch does not.
 */
package app.feed4

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update
import profilemodel.Profile
import profilemodel.ProfileRelationship
import profilemodel.FollowingStatus as AccessLevel
import app.uihelpers.ScreenHelpers
import analytics.FeedTab
import app.social.state.SocialStateEmitter

/**
 * Both repository calls take profile.id first and profileId second, and emitted follow state uses
 * profile.id, while the state update acts on whatever profile is currently in the UI state.
 */
suspend fun FeedViewModel.followToggleJob(
    profileId: String,
    follow: Boolean,
    profile: Profile,
) {

    if (follow) {

        when (val response = analytics.repository.sendFollowRequest(
            profile.id,
            profileId
        )) {

            is Response.Success<*> -> {

                // Analytics is recorded only after the follow request succeeds.
                analyticsTracker.trackFollow(

                    FeedTab.PROFILE_BUTTON
                )

                // The relationship is rebuilt rather than edited. A private profile gets PENDING
                // with isFollowing false, and any other gets ACCEPTED with isFollowing true.
                // isFollowedBy is carried over, defaulting to false. If the state holds no
                // profile, it stays null.
                _uiState.update { currentState ->

                    val currentProfile = currentState.profile

                    currentState.copy(

                        profile = currentProfile?.copy(

                            relationship = ProfileRelationship(

                                followingStatus =

                                    if (currentProfile?.isPrivate == true) {
                                        AccessLevel.PENDING
                                    } else {
                                        AccessLevel.ACCEPTED
                                    },

                                isFollowing =

                                    currentProfile?.isPrivate != true,

                                isFollowedBy =

                                    currentProfile

                                        ?.relationship
                                        ?.isFollowedBy ?: false
                            )
                        )
                    )
                }

                // This is emitted even when the UI state had no profile to update.
                refreshCoordinator.emitFollowState(

                    profileId = profile.id,

                    isFollowing = true
                )

                SocialStateEmitter.emitRefresh(

                    refreshCoordinator
                )

                // The state is re-read after the update so the consent check sees the new
                // relationship.
                val updated =
                    _uiState.value.profile

                // matchesCurrentQuery decides the second argument. If the check fails, for example
                // a private profile left at PENDING, the feed is reset.
                if (updated != null && !ScreenHelpers.isConsentAccepted(
                        updated,
                        matchesCurrentQuery(updated.id)
                    )
                ) {

                    resetFeed()
                }
            }

            is Response.Error -> {

                // On failure the relationship, analytics and emitters are left untouched.
                _uiState.update {
                    it.copy(

                        errorMessage =
                        response.failure.message
                    )
                }
            }
        }

    } else {

        // Unfollow goes through socialFeedSource's repository, not the analytics one used for
        // following.
        when (val response =
            socialFeedSource.repository.unfollow(
                profile.id,
                profileId
            )) {

            is Response.Success<*> -> {

                // Unfollowing always sets NONE and isFollowing false, keeping only isFollowedBy.
                _uiState.update { currentState ->

                    val currentProfile = currentState.profile

                    currentState.copy(

                        profile = currentProfile?.copy(

                            relationship = ProfileRelationship(

                                followingStatus = AccessLevel.NONE,

                                isFollowing = false,

                                isFollowedBy =
                                    currentProfile


                                        ?.relationship
                                        ?.isFollowedBy ?: false
                            )
                        )
                    )
                }

                // Unlike the follow branch, no social refresh is emitted here.
                refreshCoordinator.emitFollowState(
                    profileId = profile.id,
                    isFollowing = false
                )

                val updated =
                    _uiState.value.profile

                // Same consent check as after following, since losing the follow can make the
                // profile fail it.
                if (
                    updated != null &&
                    !ScreenHelpers.isConsentAccepted(
                        updated,
                        matchesCurrentQuery(updated.id)
                    )
                ) {

                    resetFeed()
                }
            }

            is Response.Error -> {
                // Only errorMessage is set.
                _uiState.update {
                    it.copy(
                        errorMessage =
                            response.failure.message
                    )
                }
            }
        }
    }
}
