/*
 * Turns one click value into a connections event for the dispatch function. Ids 0, 1 and 2 wrap a
 * Profile as Follow, RemoveFollower or RemoveFollowing, and any other id wraps a String, so the
 * value's type must match the id.
 */
package app.follow.ui

import app.feed4.Follow
import app.feed4.RemoveFollower
import app.feed4.RemoveFollowing
import app.feed4.RemoveVisibleFollowingRow
import app.feed3.ReceiverDispatchFunction
import profilemodel.Profile

class ProfileEventMapper(
    val event: ReceiverDispatchFunction,
    val id: Int
) : (Any) -> Unit {

    override fun invoke(profileClick: Any) {

        when(id){
            0 -> event.invoke(Follow(profileClick as Profile))
            1 -> event.invoke(RemoveFollower(profileClick as Profile))
            2 -> event.invoke(RemoveFollowing(profileClick as Profile))
            else -> event.invoke(RemoveVisibleFollowingRow(profileClick as String))
        }
    }
}
