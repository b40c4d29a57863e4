/*
 * Turns an integer index into one change to a navigation back stack, so a single callback type can
 * serve many buttons. Each BackStackAction holds a shared stack and a fixed index, and invoke()
 * either pushes a route key or pops the top entry. Whatever display renders that stack sees these
 * changes. Any index not listed, including negatives, falls through to pushing MyGroupsRoute().
 */
package app.functions

import app.actions.OpenChatCallback
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.location.permission.popIfNotLast
import app.social.routes.MessagesRoute
import app.social.routes.AdminsRolesRoute
import app.social.routes.CreateGroupRoute
import app.social.routes.CreatePost2 as CreatePostRoute
import app.social.routes.ManageGroupMembersRoute
import app.social.routes.MyGroupsRoute
import app.social.routes.NewMessageRoute
import app.social.routes.OnboardingGroups
import app.social.routes.OnboardingIntro
import app.social.routes.OnboardingQuiz
import app.social.routes.OnboardingRoute
import app.social.routes.OnboardingStart
import app.social.routes.PendingRequestsRoute
import app.social.routes.SearchHomeRoute
import app.social.routes.SearchRoute

/**
 * ManageGroupContent builds instances with indices 0, 1 and 2 to push the members, admins and
 * pending-requests routes.
 */
class BackStackAction(val s: NavBackStack<NavKey>, val index: Int) : OpenChatCallback {

    /**
     * Many indices share one effect; for example 4, 5, 8, 9 and 11 all pop with removeLastOrNull,
     * which does nothing on an empty stack.
     */
    override fun invoke() {
        when (index){
            0-> s.add(ManageGroupMembersRoute)

            1->s.add(AdminsRolesRoute.INSTANCE)
            2->s.add(PendingRequestsRoute)
            3->s.add(SearchRoute())

            4-> s.removeLastOrNull()
            5-> s.removeLastOrNull()

            6-> s.add(NewMessageRoute)

            // Never pops the last remaining entry
            7-> if (s.size  > 1)  s.removeLastOrNull()
            8-> s.removeLastOrNull()
            9->s.removeLastOrNull()

            10->s.add(MessagesRoute)

            11-> s.removeLastOrNull()

            // Unlike the other pop branches, removeLast throws NoSuchElementException when the
            // stack is empty.
            12-> s.removeLast()
            // Indices 13, 14 and 22 all push the intro step, and each call adds a new entry, so
            // repeated taps stack duplicate entries.
            13-> s.add(OnboardingRoute(OnboardingIntro))
            14-> s.add(OnboardingRoute(OnboardingIntro))
            15-> s.add(MyGroupsRoute())
            // Indices 16 and 17 leave the decision to pop to popIfNotLast.
            16-> s.popIfNotLast()
            17-> s.popIfNotLast()
            18->s.add(MyGroupsRoute())
            19-> s.add(OnboardingRoute(OnboardingGroups))
            20-> s.add(OnboardingRoute(OnboardingStart))
            21-> s.add(OnboardingRoute(OnboardingQuiz))
            22-> s.add(OnboardingRoute(OnboardingIntro))
            23-> s.add(SearchHomeRoute.INSTANCE)
            24-> s.add(CreateGroupRoute.INSTANCE)
            25-> s.add(CreatePostRoute())
            26-> s.add(CreateGroupRoute.INSTANCE)
            27-> s.add(OnboardingRoute(OnboardingQuiz))

            else->{
                s.add(MyGroupsRoute())
            }
        }

    }
}
