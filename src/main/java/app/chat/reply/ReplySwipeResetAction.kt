/*
 * Holds two reset callbacks. Reply returns a swipe-to-reply gesture to rest. Connection closes the
 * relationship dialog and removes the follower or followed account for the current tab.
 */
package app.chat.reply

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.feed4.ConnectionTab

sealed class ReplySwipeResetAction : () -> Unit {
    class Reply(val dismissState: MutableState<Boolean>, private val dragOffsetX: MutableFloatState, private val restingOffsetX: MutableFloatState, private val hasCrossedThreshold: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
            // All four states are cleared together, so the next drag starts from zero offset with
            // the threshold not yet crossed.
            dismissState.value = false
            dragOffsetX.floatValue = 0f
            restingOffsetX.floatValue = 0f
            hasCrossedThreshold.value = false
        }
    }
    class Connection(
        private val tab: ConnectionTab,
        private val removeFollower: () -> Unit,
        private val removeFollowing: () -> Unit,
        val showRelationshipDialog: MutableState<Boolean>,
    ) : () -> Unit {
        override fun invoke() {
            // The dialog is hidden before the removal runs.
            showRelationshipDialog.value = false
            when (tab) {
                ConnectionTab.FOLLOWERS -> removeFollower()
                ConnectionTab.FOLLOWING -> removeFollowing()
            }
        }
    }
}
