/*
 * Turns one untyped argument into a navigation route and pushes it onto a shared backstack, with
 * the integer fixed at construction choosing both the route and the argument type it expects.
 * Because Callback2 is itself a function of Any, it can be passed wherever a (Any) -> Unit handler
 * is expected. Each call casts its argument, so a mismatched type throws ClassCastException before
 * anything is pushed.
 */
package app.feed4

import app.onboarding2.SocialReportTarget as OnboardingTarget
import app.onboarding2.ProfileTarget
import app.social.routes.Connections
import app.social.routes.CreatePost
import app.social.routes.EditProfile
import app.social.routes.GroupDetailRoute2
import app.social.routes.Messages as MessagesGraph
import app.social.routes.BackStackEntry as MessagesRoute2
import app.social.routes.ProfileDetailGraph
import app.social.routes.Report
import group.model.Group2
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.location.permission.push
import profilemodel.Profile

// Navigation callback: kind selects which destination is pushed onto the backstack.
class Callback2(
    @JvmField val backstack: NavBackStack<NavKey>,
    @JvmField val kind: Int,
) : (Any) -> Unit {
    /**
     * Every call pushes exactly one route and pops nothing.
     */
    override fun invoke(it: Any) {
        when (kind) {
            0 -> backstack.push(app.social.routes.EditProfile(it as Profile))
            1 -> backstack.push(app.social.routes.Connections(it as ConnectionTab))
            // Kind 2 pushes the messages route bare, while kinds 6 and 11 and the fallback wrap
            // the same route in MessagesGraph.
            2 -> backstack.push(MessagesRoute2(contact = it as Profile, null))
            // Kinds 3, 5, 13, 14 and 18 all expect a String and build the same route.
            3 -> backstack.push(ProfileDetailGraph(it as String))
            // Kinds 4 and 15 push the group with forceRefresh; kinds 9, 10 and 19 without.
            4 -> backstack.push(GroupDetailRoute2(it as Long, false, true))
            5 -> backstack.push(ProfileDetailGraph(it as String))
            6 -> backstack.push(MessagesGraph(MessagesRoute2(contact = it as Profile, null)))
            // Kinds 7, 12 and 17 expect the report target itself, unlike kind 20, which builds one
            // from a Profile.
            7 -> backstack.push(app.social.routes.Report(target = it as OnboardingTarget))
            // Kind 8 passes a group to CreatePost, and kind 16 passes a profile.
            8 -> backstack.push(app.social.routes.CreatePost(group = it as Group2))
            9 -> backstack.push(GroupDetailRoute2(it as Long, false))
            10 -> backstack.push(GroupDetailRoute2(it as Long, false))
            11 -> backstack.push(MessagesGraph(MessagesRoute2(contact = it as Profile, null)))
            12 -> backstack.push(app.social.routes.Report(target = it as OnboardingTarget))
            13 -> backstack.push(ProfileDetailGraph(it as String))
            14 -> backstack.push(ProfileDetailGraph(it as String))
            15 -> backstack.push(GroupDetailRoute2(it as Long, false, true))
            16 -> backstack.push(app.social.routes.CreatePost(profile = it as Profile))
            17 -> backstack.push(app.social.routes.Report(target = it as OnboardingTarget))
            18 -> backstack.push(ProfileDetailGraph(it as String))
            19 -> backstack.push(GroupDetailRoute2(it as Long, false))
            // Any kind outside 0 to 20, negatives included, reaches the else branch and must be
            // given a Profile.
            20 -> backstack.push(app.social.routes.Report(target = ProfileTarget((it as Profile).id)))
            else -> backstack.push(MessagesGraph(MessagesRoute2(contact = it as Profile, null)))
        }
    }
}
