/*
 * Every argument is stored untyped by the private constructor, and each public constructor fixes
 * the argument types and the kind. The casts in invoke therefore hold only while each
 * constructor's parameters line up with the branch that reads them. In the navigation branch, a
 * builder maps four route classes to their content, and NavDisplay renders the shared back stack
 * through that builder. In the sheet branch, the same fields are read back as states, lists and
 * callbacks for FeedSheetContent and NoticeBanner.
 */
package app.feed

import actions.SheetAction
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.EntryProviderScope as EntryProviderBuilder
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.ui.NavDisplay
import app.social.routes.FeedDetailRoute
import app.social.routes.FeedImageDetail
import app.social.routes.FeedInfoRoute
import app.social.routes.FeedRoute
import app.social.routes.RouteHandler
import banner.NoticeBanner
import callbacks.SelectionCallback
import decorators.rememberSavedStateDecorator
import detail.DetailEntryContent
import dialogs.DismissAction
import entries.EntryProviderLambda
import feedconfig.FeedConfig
import handlers.BackAction
import info.InfoEntryContent
import listing.ListController
import motion.NavTransition
import app.feed4.NavigationHandler as NavAction
import notice.Notice
import predictive.PredictivePopTransition
import app.functions.BackStackAction as RouteAction
import scopes.SheetScope
import sheet.FeedSheetContent
import sheet.SheetActionLambda
import sheet.SheetCallbacks
import sheetmodel.SheetModel
import sheetmodel.SheetModelAction
import sheetmodel.SheetModelListener
import sheetstate.SheetStateHolder
import toggles.StateToggle

/**
 * Kind 0 renders the feed navigation host inside a shared transition layout;
 * any other kind renders the feed bottom sheet content.
 */
class NavContentLambda private constructor(
    private val entries: Any?,
    private val navHost: Any?,
    private val navState: Any?,
    private val windowState: Any?,
    private val destinations: Any?,
    private val sheetState: Any?,
    private val backHandler: Function<*>,
    private val onSelect: Any?,
    private val scopeFirst: Any?,
    private val onSheetClose: Any?,
    private val layoutInfo: Any?,
    private val density: Any?,
    private val onBack: Function<*>,
    private val scopeSecond: Any?,
    private val scaffold: Any?,
    private val sheetHost: Function<*>,
    private val kind: Int,
) : @Composable (Any?) -> Unit {

    /**
     * Sheet constructor (kind 1): scopeFirst carries the loading flag, onSheetClose the item list,
     * onSelect the notice state, and density the State passed to SelectionCallback.
     */
    constructor(
        entries: SheetStateHolder,
        navHost: List<*>,
        navState: ListController,
        windowState: SheetScope,
        destinations: FeedConfig,
        sheetState: List<*>,
        backHandler: BackAction,
        onSelect: State<*>,
        scopeFirst: MutableState<*>,
        onSheetClose: MutableState<*>,
        layoutInfo: MutableState<*>,
        density: State<*>,
        onBack: Function1<*, *>,
        scopeSecond: SheetCallbacks,
        scaffold: SheetModel,
        sheetHost: DismissAction,
    ) : this(
        entries, navHost, navState, windowState, destinations, sheetState, backHandler, onSelect, scopeFirst,
        onSheetClose, layoutInfo, density, onBack, scopeSecond, scaffold, sheetHost, 1
    )

    /**
     * Navigation constructor (kind 0): scopeSecond is listed last here, yet it is forwarded into
     * the same slot, where it becomes the close callback.
     */
    constructor(
        entries: NavBackStack<NavKey>,
        navHost: NavAction,
        navState: NavAction,
        windowState: RouteAction,
        destinations: RouteAction,
        sheetState: RouteAction,
        backHandler: NavAction,
        onSelect: RouteAction,
        scopeFirst: RouteAction,
        onSheetClose: RouteAction,
        layoutInfo: RouteAction,
        density: NavAction,
        onBack: Function0<*>,
        scaffold: RouteHandler,
        sheetHost: RouteHandler,
        scopeSecond: Function0<*>,
    ) : this(
        entries, navHost, navState, windowState, destinations, sheetState, backHandler, onSelect, scopeFirst,
        onSheetClose, layoutInfo, density, onBack, scopeSecond, scaffold, sheetHost, 0
    )

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The caller must pass a SharedTransitionScope here; it reaches the feed host and
                // image detail entries for shared element animations.
                val sharedScope = p1 as SharedTransitionScope
                // Entry decorators applied by NavDisplay; the view-model store decorator gives
                // each back stack entry its own ViewModelStore.
                val items = listOf(
                    rememberSavedStateDecorator(),
                    rememberViewModelStoreNavEntryDecorator()
                )
                // The builder is created with FeedEntryKeys.fallback for keys whose class has no
                // registered provider.
                val builder = EntryProviderBuilder(FeedEntryKeys.fallback)
                val hostAction = navHost as NavAction
                val stateAction = navState as NavAction
                val backStack = entries as NavBackStack<NavKey>
                // FeedRoute is registered with no metadata; its content receives nearly every
                // navigation action plus the back stack.
                builder.addEntryProvider(
                    FeedRoute::class,
                    FeedEntryKeys.feedRouteKey,
                    emptyMap<String, Any>(),
                    NavHostContent(
                        sharedScope,
                        hostAction,
                        stateAction,
                        windowState as RouteAction,
                        destinations as RouteAction,
                        sheetState as RouteAction,
                        backHandler as NavAction,
                        onSelect as RouteAction,
                        scopeFirst as RouteAction,
                        onSheetClose as RouteAction,
                        layoutInfo as RouteAction,
                        density as NavAction,
                        onBack as () -> Unit,
                        backStack
                    )
                )
                // scopeSecond is the close callback shared by the detail, info and image entries
                // and by NavDisplay's onBack.
                val onClose = scopeSecond as () -> Unit
                builder.addEntryProvider(
                    FeedDetailRoute::class,
                    FeedEntryKeys.feedDetailRouteKey,
                    emptyMap<String, Any>(),
                    DetailEntryContent(
                        hostAction,
                        scaffold as RouteHandler,
                        sheetHost as RouteHandler,
                        stateAction,
                        backStack,
                        onClose,
                        4
                    )
                )
                builder.addEntryProvider(
                    FeedInfoRoute::class,
                    FeedEntryKeys.feedInfoRouteKey,
                    emptyMap<String, Any>(),
                    InfoEntryContent(onClose, backStack)
                )
                // Only the image detail entry carries metadata; maps merged with + let a later
                // map's value win when keys collide.
                val metadata = FeedEntryMetadata.transitionSpec +
                    FeedEntryMetadata.popTransitionSpec +
                    FeedEntryMetadata.predictivePopTransitionSpec
                builder.addEntryProvider(
                    FeedImageDetail::class,
                    FeedEntryKeys.feedImageDetailKey,
                    metadata,
                    EntryContentLambda(sharedScope, backStack, onClose, 0)
                )
                // The builder is handed over only after all four routes are registered.
                val entryProvider = EntryProviderLambda(builder, 26)
                // Back presses pop through PopBackstackAction on the same back stack;
                // NavTransition and PredictivePopTransition give the default animations, while the
                // image entry adds its own through metadata.
                NavDisplay(
                    backStack = backStack,
                    modifier = Modifier,
                    onBack = PopBackstackAction(0, onClose, backStack),
                    entryDecorators = items,
                    transitionSpec = NavTransition(9),
                    popTransitionSpec = NavTransition(10),
                    predictivePopTransitionSpec = PredictivePopTransition(29),
                    entryProvider = entryProvider
                )
            }
            else -> {
                // The sheet branch runs in a ColumnScope; Box stacks the sheet content and the
                // banner on top of each other.
                p1 as ColumnScope
                Box {
                    // Reading these states' values during composition subscribes to them, so
                    // changes to the loading flag or item list recompose the sheet.
                    val isLoading = (scopeFirst as MutableState<Boolean>).value
                    val itemsState = onSheetClose as MutableState<List<*>>
                    val items = itemsState.value
                    val backAction = backHandler as BackAction
                    // Keyed on backAction, so a new BackAction yields a new dismiss handler; the
                    // toggle below is remembered once and keeps the first layoutInfo state.
                    val onDismissSheet = remember(backAction) { SheetActionLambda(backAction, 1) }
                    val onToggle = remember { StateToggle(layoutInfo as MutableState<*>, 3) }
                    val config = destinations as FeedConfig
                    // Rebuilt on every recomposition, unlike the remembered handlers; it receives
                    // itemsState itself rather than its current value.
                    val selection = SelectionCallback(
                        density as State<*>,
                        onBack as Function1<*, *>,
                        scopeSecond as SheetCallbacks,
                        config,
                        itemsState,
                        17
                    )
                    val sheetModel = scaffold as SheetModel
                    // One SheetModel backs three wrappers, and only the SheetAction wrapper also
                    // gets sheetHost; all three are rebuilt each recomposition.
                    FeedSheetContent(
                        entries as SheetStateHolder,
                        navHost as List<*>,
                        navState as ListController,
                        windowState as SheetScope,
                        config,
                        isLoading,
                        items,
                        sheetState as List<*>,
                        onDismissSheet,
                        onToggle,
                        selection,
                        SheetAction(27, sheetModel, sheetHost as DismissAction),
                        SheetModelAction(sheetModel, 3),
                        SheetModelListener(sheetModel, 1)
                    )
                    // align is available because this runs in the Box scope, placing the banner at
                    // the bottom centre.
                    val bannerModifier = Modifier.align(Alignment.BottomCenter)
                    // onSelect must hold a Notice; a null or other value makes the cast throw.
                    val notice = (onSelect as State<*>).value as Notice
                    // Bottom padding is the navigation bar inset plus 75dp; for example, a 48dp
                    // inset gives 123dp.
                    NoticeBanner(
                        notice,
                        bannerModifier,
                        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 25.dp + 50.dp
                    )
                }
            }
        }
    }
}
