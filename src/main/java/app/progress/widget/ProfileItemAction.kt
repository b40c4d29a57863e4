/*
 * A click callback for a notification row that sends a follow, unfollow, accept or decline action
 * to the view model once the current profile and its id are known. Kind 0 takes the primary path
 * and any other kind takes the decline path. Within each path, the notification's type ordinal
 * picks the action, and unmatched types send nothing.
 */
package app.progress.widget

import androidx.compose.runtime.State as ObservableState
import app.model.marker.AcceptNotification
import app.model.marker.DeclineNotification
import app.model.marker.FollowBack
import app.model.marker.PostCommentsViewModel
import app.model.marker.Unfollow
import app.notification.model.SocialNotification
import profilemodel.FollowingStatus as AccessLevel
import profilemodel.Profile

class ProfileItemAction(
    val profileState: ObservableState<Profile?>,
    val item: SocialNotification,
    val viewModel: PostCommentsViewModel,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Nothing is sent while the profile state or its id is null, and that id goes with
                // every action.
                profileState.value?.let { profile ->
                    profile.id?.let { userId ->
                        var isFollowing = item.actor?.relationship?.isFollowing ?: false

                        fun isFollowPending(item: SocialNotification) =
                            item.actor?.relationship?.followingStatus == AccessLevel.PENDING
                        // This matches on the enum ordinal, so reordering the type's constants
                        // changes which branch runs.
                        when (item.type.ordinal) {
                            5 -> {
                                // A pending follow counts as an existing one. For example,
                                // isFollowing false with status PENDING still sends Unfollow.
                                if (isFollowing || isFollowPending(item)) {
                                    viewModel.onAction(Unfollow(item, userId))
                                } else {
                                    viewModel.onAction(FollowBack(item, userId))
                                }
                            }

                            // These three types get AcceptNotification here and
                            // DeclineNotification on the other path.
                            6,
                            8,
                            9 -> {
                                viewModel.onAction(AcceptNotification(item, userId))
                            }
                        }
                    }
                }
            }

            else -> {
                // On this path only ordinals 6, 8 and 9 send anything, and type 5 is ignored.
                profileState.value?.let { profile ->
                    profile.id?.let { userId ->
                        when (item.type.ordinal) {
                            6,
                            8,
                            9 -> {
                                viewModel.onAction(
                                    DeclineNotification(item, userId)
                                )
                            }
                        }
                    }
                }
            }
        }

    }
}
