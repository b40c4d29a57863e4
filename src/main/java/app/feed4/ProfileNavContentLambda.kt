/*
 * Builds the nested navigation for the profile screens. It maps each route type on the back stack
 * to a content object built from the host's view models and callbacks, then renders the stack with
 * NavDisplay. Every destination receives the same screenScope back stack and goBack, so a push or
 * pop from any screen changes what this display shows. It must be invoked inside a
 * SharedTransitionLayout, whose scope is passed on to the profile detail and image detail entries.
 */
package app.feed4

import app.feed4.Callback2 as PopBackstackAction
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import app.connections.ContentLambda
import app.feed.navigation.ImageDetailContentLambda
import app.feed.navigation.ImageDetailMetadata
import app.feed.navigation.NetworkableHeavyMethodSet
import app.functions.BackStackAction
import app.groups.ContentLambda2
import app.groups.coroutines.SuggestedPeopleNavAction
import app.navigation.NetworkableUsbMethodSet
import app.profilefeed.ProfileFeedContentLambda
import app.social.routes.ChartDataRoute
import app.social.routes.Connections
import app.social.routes.GroupsRoute
import app.social.routes.ImageDetailRoute
import app.social.routes.ProfileDetailRoute
import app.social.SocialRelationsViewModel as ScreenLambdaHolder
import app.transitions.NetworkableModeSet
import profilemodel.Profile

/**
 * Navigation host of the profile screens, shown inside a shared transition layout.
 */
class ProfileNavContentLambda(
    val screenScope: NavBackStack<NavKey>,
    val profileViewModel: ScreenLambdaHolder,
    val profileId: String,
    val showHeader: Boolean,
    val title: String,
    val feedViewModel: FeedViewModel,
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
    val backStackAction3: BackStackAction,
    val profileFeedState: SuggestedPeopleNavAction,
    val profileSharedState: State<*>,
) {
    /**
     * Only the ProfileDetailRoute and ImageDetailRoute entries receive the SharedTransitionScope
     * passed in here.
     */
    @Composable
    operator fun invoke(sharedTransitionScope: SharedTransitionScope) {
        // These decorators wrap every entry. The saveable state holder keeps an entry's
        // rememberSaveable state while that entry stays on the stack. The view model store
        // decorator scopes view models created inside an entry to that entry.
        val list = listOf<NavEntryDecorator<NavKey>>(
            rememberSaveableStateHolderNavEntryDecorator(),
            rememberViewModelStoreNavEntryDecorator(),
        )
        // Entries are looked up by the runtime class of the key. No fallback is given, so the
        // default fallback throws for any key type not registered below. Every route pushed onto
        // screenScope therefore needs a matching entry here.
        val entries = entryProvider<NavKey> {
            // A new ProfileDetailContentLambda is built each time this entry composes and is
            // invoked at once with the route key.
            entry<ProfileDetailRoute> {
                ProfileDetailContentLambda(
                    relationshipViewModel = profileViewModel,
                    sharedTransitionScope = sharedTransitionScope,
                    profileId = profileId,
                    showHeader = showHeader,
                    title = title,
                    profileViewModel = feedViewModel,
                    profile = profile,
                    goBack = goBack,
                    onAction = onAction,
                    onRefresh = onRefresh,
                    backStackAction = backStackAction,
                    onSelect = onSelect,
                    onTab = onTab,
                    backStackAction2 = backStackAction2,
                    onNavigate = onNavigate,
                    onBack = onBack,
                    backStack = screenScope
                )(it)
            }
            // ChartDataRoute keys are rendered by the profile feed content. Its arguments are
            // positional, and the two BackStackAction arguments share a type, so their order is
            // not checked by the compiler.
            entry<ChartDataRoute> {
                ProfileFeedContentLambda(
                    profileId,
                    feedViewModel,
                    onRefresh,
                    backStackAction3,
                    backStackAction,
                    screenScope,
                    goBack,
                    3
                )(it)
            }
            // This is the only entry that receives profileSharedState, the State collected from
            // the host's FeedViewModel. It gets the State object itself rather than a snapshot
            // value.
            entry<Connections> {
                ContentLambda(
                    profileId,
                    title,
                    onAction,
                    onTab,
                    profileFeedState,
                    profileSharedState,
                    screenScope,
                    goBack
                )(it)
            }
            // Only this entry carries metadata. The three maps are merged with +, so the
            // right-hand map wins on a duplicate key. For this destination, these per-entry
            // transitions take precedence over the display-wide specs given to NavDisplay.
            entry<ImageDetailRoute>(
                metadata = ImageDetailMetadata.transition + ImageDetailMetadata.popTransition +
                    ImageDetailMetadata.predictivePopTransition
            ) {
                ImageDetailContentLambda(sharedTransitionScope, screenScope, goBack, 2)(it)
            }
            // Receives the same keyed FeedViewModel instance as the detail and feed entries, not
            // one scoped to this entry.
            entry<GroupsRoute> {
                ContentLambda2(feedViewModel, screenScope, goBack, 15)(it)
            }
        }
        // Renders the top of screenScope. The onBack handler is built with goBack and the stack,
        // so system back goes through it. The three transition specs apply to entries that set no
        // transition metadata of their own.
        NavDisplay(
            backStack = screenScope,
            modifier = Modifier,
            onBack = NetworkableHeavyMethodSet(12, goBack, screenScope),
            entryDecorators = list,
            transitionSpec = NetworkableUsbMethodSet(27),
            popTransitionSpec = NetworkableUsbMethodSet(28),
            predictivePopTransitionSpec = NetworkableModeSet(2),
            entryProvider = entries
        )
    }
}
