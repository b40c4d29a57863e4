/*
 * Renders back-stack entries for the Messages and Home routes, each with a back callback
 * remembered per onAction plus navigation objects built on the shared back stack. The private kind
 * selects the screen. The two public constructors differ only in parameter order: onAction first
 * gives kind 1 (Home), and viewModel first gives kind 0 (Messages).
 */
package app.social.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import backstack.SocialBackStack
import feature.BackStackHandler
import feature.SocialActions
import home.SocialHomeScreen
import messages.MessagesScreen
import app.functions.BackStackAction
import screenactions.BackStackCommand

class RouteContentLambda private constructor(
    private val kind: Int,
    private val onAction: SocialActions,
    private val backStack: SocialBackStack,
    private val viewModel: SocialViewModel,
) {
    /**
     * Swapping the argument order selects the other constructor and therefore the other screen, so
     * callers must keep this order to get Home.
     */
    constructor(
        onAction: SocialActions,
        backStack: SocialBackStack,
        viewModel: SocialViewModel,
    ) : this(1, onAction, backStack, viewModel)

    constructor(
        viewModel: SocialViewModel,
        onAction: SocialActions,
        backStack: SocialBackStack,
    ) : this(0, onAction, backStack, viewModel)

    @Composable
    operator fun invoke(entry: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException for any entry that is not a Messages route,
                // so an instance must only receive entries of its own kind.
                val route = entry as SocialRoute.Messages
                // These objects are created anew on every recomposition; only onBack is
                // remembered.
                val action3 = BackStackAction(backStack, 3)
                val action4 = BackStackAction(backStack, 4)
                val handler5 = BackStackHandler(backStack, 5)
                val command13 = BackStackCommand(backStack, 13)
                val onBack = remember(onAction) { ActionCallback(onAction, 2) }
                MessagesScreen(
                    null,
                    route.initialState,
                    viewModel,
                    action3,
                    action4,
                    handler5,
                    command13,
                    onBack,
                )
            }

            else -> {
                val route = entry as SocialRoute.Home
                val onBack = remember(onAction) { ActionCallback(onAction, 4) }
                // PostNavigationLambda kind 1 gives the post navigation and kind 0 gives the
                // comment navigation, passed in that order.
                SocialHomeScreen(
                    null,
                    route.tab,
                    onBack,
                    BackStackCommand(backStack, 24),
                    BackStackCommand(backStack, 25),
                    BackStackAction(backStack, 13),
                    PostNavigationLambda(viewModel, 1),
                    PostNavigationLambda(viewModel, 0),
                    BackStackAction(backStack, 10),
                    BackStackCommand(backStack, 18),
                    BackStackAction(backStack, 11),
                    BackStackCommand(backStack, 19),
                    BackStackCommand(backStack, 20),
                    BackStackCommand(backStack, 21),
                    BackStackCommand(backStack, 22),
                    BackStackAction(backStack, 12),
                    BackStackCommand(backStack, 23),
                )
            }
        }
    }
}
