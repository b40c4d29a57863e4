/*
 * Composable content for FeedRoute that adapts the host's callbacks into the wrappers
 * SocialFeedRoute expects. It then renders that route inside the shared-transition scope and the
 * current navigation animation scope. Each callback is wrapped with a fixed integer code. Most
 * wrappers are remembered with the callback as key, so a new wrapper is built only when that
 * callback instance changes.
 */
package app.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compare.Initializer
import app.feed3.SocialFeedRoute
import app.feed4.NavigationHandler
import app.functions.BackStackAction
import app.list.ActionLambda
import app.social.routes.FeedRoute
import app.ui.callbacks2.BackstackCloseLambda
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.ui.LocalNavAnimatedContentScope
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope

class NavHostContent(
    private val displayContext: SharedTransitionScope,
    private val onSelectedItem: NavigationHandler,
    private val onQueryChanged: NavigationHandler,
    private val onOpenDetail: BackStackAction,
    private val onOpenProfile: BackStackAction,
    private val onOpenMessages: BackStackAction,
    private val onRetry: NavigationHandler,
    private val onRefresh: BackStackAction,
    private val onShare: BackStackAction,
    private val onDismiss: BackStackAction,
    private val onNavigateUp: BackStackAction,
    private val onItemClick: NavigationHandler,
    private val onBackPressed: () -> Unit,
    private val backStack: NavBackStack<NavKey>,
) : @Composable (FeedRoute) -> Unit {

    @Composable
    override operator fun invoke(feedRoute: FeedRoute) {
        // This is null when no navigation animation scope is provided, and it is passed on to
        // SocialFeedRoute unchanged.
        val localAnimatedScope: AnimatedContentScope? = LocalNavAnimatedContentScope.current
        val sharedScope = displayContext
        val animatedScope = localAnimatedScope
        // The numeric codes are fixed per action. For example, retry uses 12 on ActionLambda while
        // share uses 12 on Initializer, so a code only means something together with its wrapper
        // type.
        val selectItem = remember(onSelectedItem) { ActionLambda(onSelectedItem, 9) }
        val changeQuery = remember(onQueryChanged) { ActionLambda(onQueryChanged, 11) }
        val openDetail = remember(onOpenDetail) { Initializer(onOpenDetail, 15) }
        val openProfile = remember(onOpenProfile) { Initializer(onOpenProfile, 16) }
        val openMessages = remember(onOpenMessages) { Initializer(onOpenMessages, 17) }
        val retry = remember(onRetry) { ActionLambda(onRetry, 12) }
        // This wrapper is not remembered, so a new instance is built on every recomposition.
        val close: BackstackCloseLambda = BackstackCloseLambda(backStack, 15)
        val refresh = remember(onRefresh) { Initializer(onRefresh, 11) }
        val share = remember(onShare) { Initializer(onShare, 12) }
        val dismiss = remember(onDismiss) { Initializer(onDismiss, 13) }
        val navigateUp = remember(onNavigateUp) { Initializer(onNavigateUp, 14) }
        val itemClick = remember(onItemClick) { ActionLambda(onItemClick, 10) }
        // Branch 0 makes image clicks push FeedImageDetail(groupId, imageUrl). Like close, this is
        // rebuilt on each recomposition.
        val backstackPusher = BackstackPusher(backStack, 0)
        val openImage = backstackPusher
        val backPressedAction = onBackPressed
        SocialFeedRoute(
            sharedScope, animatedScope, selectItem, changeQuery, openDetail, openProfile, openMessages, retry,
            close, refresh, share, dismiss, navigateUp, itemClick, openImage, backPressedAction
        )
    }
}
