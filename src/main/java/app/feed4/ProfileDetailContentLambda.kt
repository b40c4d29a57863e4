/*
 * Renders the profile detail destination. It forwards the view models, flags and callbacks held by
 * the constructor to ProfileScreen and adds a few callbacks it builds over the shared back stack.
 * The navigation host builds one instance each time the entry composes and invokes it with the
 * route key.
 */
package app.feed4

import app.feed4.Callback2 as PopBackstackAction
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.ui.LocalNavAnimatedContentScope
import app.feed.BackstackPusher
import app.follow.ui.ProfileScreen
import app.functions.BackStackAction
import app.plan.coroutines.PlanActionCallback
import app.social.routes.ProfileDetailRoute
import app.social.SocialRelationsViewModel as ScreenLambdaHolder
import profilemodel.Profile

/**
 * Content of the profile detail entry inside the profile navigation host.
 */
class ProfileDetailContentLambda(
    val relationshipViewModel: ScreenLambdaHolder,
    val sharedTransitionScope: SharedTransitionScope,
    val profileId: String,
    val showHeader: Boolean,
    val title: String,
    val profileViewModel: FeedViewModel,
    val profile: Profile,
    val goBack: () -> Unit,
    val onAction: PopBackstackAction,
    val onRefresh: PopBackstackAction,
    val backStackAction: BackStackAction,
    val onSelect: PopBackstackAction,
    val onTab: PopBackstackAction,
    val backStackAction2: BackStackAction,
    val onNavigate: PopBackstackAction,
    val onBack: PopBackstackAction,
    val backStack: NavBackStack<NavKey>,
) {
    @Composable
    operator fun invoke(route: ProfileDetailRoute) {
        // Read from composition locals, so it is the animated content scope of the NavDisplay
        // entry now being shown. ProfileScreen uses it together with sharedTransitionScope for
        // shared element animations.
        val animatedContentScope = LocalNavAnimatedContentScope.current
        // A bound method reference, so relationship changes raised inside ProfileScreen go
        // straight to the relationship view model instance passed in by the host.
        val onRelationshipChange = relationshipViewModel::updateProfileRelationship
        // These four callbacks are built anew on every recomposition, without remember. Each
        // receives the same backStack that the enclosing NavDisplay renders.
        val pushAction = BackstackPusher(backStack, 2)
        val firstBackStackAction = PopBackstackAction(backStack, 0)
        val planAction = PlanActionCallback(17, profileViewModel, backStack)
        val secondBackStackAction = PopBackstackAction(backStack, 1)
        // Resolves to the imported app.follow.ui screen, because an explicit import takes
        // precedence over the same-named host function in this package. Arguments are positional,
        // and several share the PopBackstackAction or BackStackAction type, so a swapped pair
        // would still compile.
        ProfileScreen(
            sharedTransitionScope,
            animatedContentScope,
            profileId,
            showHeader,
            title,
            profileViewModel,
            profile,
            goBack,
            onAction,
            onRefresh,
            pushAction,
            firstBackStackAction,
            planAction,
            secondBackStackAction,
            backStackAction,
            onSelect,
            onTab,
            backStackAction2,
            onRelationshipChange,
            onNavigate,
            onBack,
        )
    }
}
