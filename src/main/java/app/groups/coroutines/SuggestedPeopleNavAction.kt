/*
 * Opens the suggested-people list after logging a suggestedPeople analytics event, whose source
 * records where the tap came from. With variant 0 it pushes SuggestedPeopleRoute straight onto the
 * back stack. With any other value it pushes a SearchRoute whose startDestination is
 * SuggestedPeopleRoute, so the list opens inside search.
 */
package app.groups.coroutines

import android.os.Bundle
import app.groups.coroutines.GroupFeedViewModel as SocialSearchViewModel
import app.social.routes.SearchRoute
import app.social.routes.SuggestedPeopleRoute
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.location.permission.push

class SuggestedPeopleNavAction(
    private val viewModel: SocialSearchViewModel,
    private val backStack: NavBackStack<NavKey>,
    // 0: opened from search, otherwise from the followers list
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // Variant 0 logs "search", and any other value logs "followersList". Both branches log
        // before they push.
        when (variant) {
            0 -> {
                // Log event before navigation
                viewModel.analytics.logEvent(
                    Bundle().apply {
                        putString("source", "search")
                    },
                    "suggestedPeople"
                )
                backStack.push(SuggestedPeopleRoute)
            }

            else -> {
                // Log event before navigation
                viewModel.analytics.logEvent(
                    Bundle().apply {
                        putString("source", "followersList")
                    },
                    "suggestedPeople"
                )
                // The back stack gets one new entry, the search route, rather than the list route
                // itself.
                backStack.push(SearchRoute(startDestination = SuggestedPeopleRoute))
            }
        }
    }
}
