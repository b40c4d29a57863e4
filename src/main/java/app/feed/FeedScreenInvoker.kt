/*
 * Holds a modifier, a route and seventeen callbacks, and renders them by passing each one
 * unchanged to ScreenHelpers.CoachScreen when invoked from composable code.
 */
package app.feed

import androidx.compose.runtime.Composable
import app.feed4.NavigationHandler
import app.functions.BackStackAction
import app.social.routes.NavRoute
import app.social.routes.PostNavigationLambda
import app.uihelpers.ScreenHelpers
import androidx.compose.ui.Modifier

class FeedScreenInvoker(
    private val navController: Modifier,
    private val host: NavRoute,
    private val goBack: () -> Unit,
    private val onLike: BackStackAction,
    private val onComment: BackStackAction,
    private val onShare: NavigationHandler,
    private val onFollow: PostNavigationLambda,
    private val onUnfollow: PostNavigationLambda,
    private val onSave: NavigationHandler,
    private val onReport: BackStackAction,
    private val onHide: NavigationHandler,
    private val onOpenProfile: BackStackAction,
    private val onOpenPost: BackStackAction,
    private val onOpenMedia: BackStackAction,
    private val onRetry: BackStackAction,
    private val onRefresh: NavigationHandler,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, and several share the BackStackAction or NavigationHandler
        // type. Swapping two of the same type still compiles but wires the wrong callback to a
        // screen action, so this order must follow CoachScreen's parameters.
        ScreenHelpers.CoachScreen(
            navController,
            host,
            goBack,
            onLike,
            onComment,
            onShare,
            onFollow,
            onUnfollow,
            onSave,
            onReport,
            onHide,
            onOpenProfile,
            onOpenPost,
            onOpenMedia,
            onRetry,
            onRefresh,
            onDismiss,
        )
    }
}
