/*
 * A two-argument follow callback that passes the Boolean and the Profile to the group view model
 * as a FollowPerson action. Cases 0 to 2 use the same form. Any other index swaps the argument
 * order and adds the suggested-people feed tab.
 */
package app.list

import analytics.FeedTab
import kotlin.Unit
import profilemodel.Profile
import app.groups.coroutines.FollowPerson
import app.groups.coroutines.GroupFeedViewModel as GroupViewModel

class SuggestedProfileLambda(val socialSearchViewModel: GroupViewModel, val caseIndex: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val isFollowed = p1 as Boolean
        val it = p2 as Profile
        return when (caseIndex) {
            0 -> {
                socialSearchViewModel.handleAction(FollowPerson(it, isFollowed))
                Unit
            }
            1 -> {
                socialSearchViewModel.handleAction(FollowPerson(it, isFollowed))
                Unit
            }
            2 -> {
                socialSearchViewModel.handleAction(FollowPerson(it, isFollowed))
                Unit
            }
            else -> {
                socialSearchViewModel.handleAction(FollowPerson(isFollowed, it, FeedTab.SUGGESTED_PEOPLE_COMPONENT))
                Unit
            }
        }
    }

}
