/*
 * Turns one integer id into one back stack operation, so a single class can serve as many
 * different no-argument callbacks. invoke switches on id to push a fixed route, call clearToRoot,
 * remove matching entries, or read the last entry. The branches that change the stack return Unit.
 * Ids 7, 23 and every id outside 0 to 28 return ListUtils2.lastEntry of the stack instead. Several
 * ids map to the same action, so callers may use any one of them.
 */
package paywall

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.HistoryWidgetScreen
import filters.RouteFilter
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.ui.callbacks3.ExerciseLevelObject
import app.ui.callbacks3.LifestyleNeatObject
import app.rechange.RecordRemovalPredicate
import app.progress.ui.DropdownItem
import progress.ProgressItem
import app.social.routes.EditGroupRoute
import app.social.routes.GroupMembersRoute
import app.social.routes.InviteFriendsRoute
import app.social.routes.ManageGroupRoute
import app.social.routes.MyGroupsRoute
import app.social.routes.RankingRoute
import app.social.routes.SearchGroupsRoute
import app.social.routes.SuggestedGroupsRoute
import swipe.SwipeRoute
import collections.ListUtils2
import util.clearToRoot
import app.location.permission.push

/**
 * id is fixed at construction, so the same instance repeats the same operation on every call,
 * against the live back stack it captured.
 */
class PlanUpdateContinuation (val backstack: NavBackStack<NavKey>, val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                backstack.push(BarEntry2)
            }
            1 -> {
                clearToRoot(backstack)
            }
            2 -> {
                // removeIf checks the whole stack, so every matching entry is removed, not only
                // the top one. Both the filter and the predicate receive 22.
                backstack.removeIf(RecordRemovalPredicate(RouteFilter(22), 22))
            }
            3 -> {
                backstack.push(BarEntry2)
            }
            4 -> {
                clearToRoot(backstack)
            }
            5 -> {
                // This is the same removal as id 2, keyed with 23. PaywallSheetContent builds this
                // as its second action.
                backstack.removeIf(RecordRemovalPredicate(RouteFilter(23), 23))
            }
            6 -> {
                backstack.push(SearchGroupsRoute.INSTANCE)
            }
            7 -> {
                // Returns the entry instead of Unit, so a caller that treats this as
                // Function0<Any?> may get a route object back.
                return ListUtils2.lastEntry(backstack)
            }
            8 -> {
                backstack.push(RankingRoute)
            }
            9 -> {
                // Ids 9, 13, 14 and 15 all push a new InviteFriendsRoute with false each time they
                // run.
                backstack.push(InviteFriendsRoute(false))
            }
            10 -> {
                backstack.push(GroupMembersRoute)
            }
            11 -> {
                backstack.push(ManageGroupRoute)
            }
            12 -> {
                backstack.push(EditGroupRoute.INSTANCE)
            }
            13 -> {
                backstack.push(InviteFriendsRoute(false))
            }
            14 -> {
                backstack.push(InviteFriendsRoute(false))
            }
            15 -> {
                backstack.push(InviteFriendsRoute(false))
            }
            16 -> {
                backstack.push(ProgressItem)
            }
            17 -> {
                backstack.push(DropdownItem)
            }
            18 -> {
                backstack.push(HistoryWidgetScreen.INSTANCE)
            }
            19 -> {
                clearToRoot(backstack)
            }
            20 -> {
                backstack.push(ExerciseLevelObject.INSTANCE)
            }
            21 -> {
                backstack.push(LifestyleNeatObject.INSTANCE)
            }
            22 -> {
                clearToRoot(backstack)
            }
            23 -> {
                return ListUtils2.lastEntry(backstack)
            }
            24 -> {
                backstack.push(MyGroupsRoute.INSTANCE)
            }
            25 -> {
                backstack.push(SuggestedGroupsRoute)
            }
            26 -> {
                backstack.push(SuggestedGroupsRoute)
            }
            27 -> {
                backstack.push(SwipeRoute)
            }
            28 -> {
                clearToRoot(backstack)
                clearToRoot(backstack)
            }
            else -> return ListUtils2.lastEntry(backstack)
        }
        // Reached by every branch that did not return early.
        return Unit
    }
}
