/*
 * Gates two feed actions behind having a profile. When profileState is empty it only raises the
 * no-profile bottom sheet; otherwise it forwards the action to FeedViewModel.handleAction. The
 * constructor's type fixes which action an instance handles.
 */
package app.feed3

import app.social.reactions.ReactionType
import androidx.compose.runtime.MutableState
import app.feed.FeedViewModel
import app.feed.JoinGroupRequest
import app.feed.ReactToPost
import app.feed2.FeedPostListItem
import group.model.Group2
import profilemodel.Profile

class NoProfileGuardHandler(
    private val feedViewModel: FeedViewModel,
    private val profileState: MutableState<Profile?>,
    private val showNoProfileBottomSheetState: MutableState<Boolean>,
    private val type: Int
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Type 0 expects a post and a reaction, and any other value expects a Group2 and a
        // Boolean. Arguments of other types throw ClassCastException at the casts.
        when (type) {
            0 -> {
                val item = p1 as FeedPostListItem
                val reactionType = p2 as ReactionType
                if (profileState.value == null) {
                    showNoProfileBottomSheetState.value = true
                } else {
                    feedViewModel.handleAction(ReactToPost(item.postId, reactionType))
                }
                return Unit
            }
            else -> {
                val group = p1 as Group2
                val button = p2 as Boolean
                if (profileState.value == null) {
                    showNoProfileBottomSheetState.value = true
                } else {
                    feedViewModel.handleAction(JoinGroupRequest(group))
                }
                return Unit
            }
        }
    }
}
