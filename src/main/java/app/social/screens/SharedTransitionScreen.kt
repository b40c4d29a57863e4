/*
 * Builds the social navigation display inside a shared transition scope. It collects the entry
 * decorators, registers one entry per route class with a content key, metadata and a screen
 * object, wraps the builder into an entry provider, and passes everything with the back stack to
 * NavDisplayHost.display. Every screen object gets the back stack along with the group settings
 * and callbacks captured here. Only GroupDetailScreen and BannerCallback also get the shared
 * transition scope p1.
 */
package app.social.screens

import app.facades.ViewModelStoreNavEntryDecoratorKt
import app.backstack.AxisLabelFunction
import app.backstack.BannerCallback
import vision.detector.BottomSheetFactory
import app.notifications4.ListUtils
import androidx.compose.runtime.Composer
import app.compose.actions.ActionContent
import app.facades.SaveableDecoratorsKt
import app.display.NavDisplayHost
import androidx.navigation3.runtime.EntryProviderScope as Callbacks
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.feed4.NavCallback
import app.functions.BackStackAction
import app.meal.ui.SaverFunction
import app.nodes.ComposeNodeFactory
import app.segmented.ActionInvoker
import app.progress.actions.ShareLambda
import app.social.routes.EditGroupRoute
import app.social.routes.GroupDetailRoute
import app.social.routes.GroupMembersRoute
import app.social.routes.ImageDetail
import app.social.routes.InviteFriendsRoute
import app.social.routes.ManageGroupRoute
import app.social.routes.RankingRoute
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambda

class SharedTransitionScreen(
    val backstack: NavBackStack<NavKey>,
    val groupId: Long,
    val showHeader: Boolean,
    val isEditable: Boolean,
    val sessionId: Long?,
    val goBack: () -> Unit,
    val onRefresh: NavCallback,
    val onSelect: BackStackAction,
    val onDismiss: NavCallback,
    val onConfirm: NavCallback,
    val onCancel: NavCallback,
    val navigator: BackStackAction,
    val scrollState: ActionInvoker,
) : (SharedTransitionScope, Composer, Int) -> Unit {

    override fun invoke(
        p1: SharedTransitionScope,
        p2: Composer,
        p3: Int
    ) {
        // The only input checked for change is the transition scope p1. When it is unchanged and
        // the composer is skipping, the whole display is skipped, including the entry
        // registrations.
        val changed = if ((p3 and 0xe) == 0) p3 or (if ((p2 as Composer).changed(p1)) 4 else 2) else p3
        if ((changed and 0x5b) == 18 && (p2 as Composer).skipping) {
            (p2 as Composer).skipToGroupEnd()
        } else {
            // The decorators shared by all entries: one from rememberSaveableDecorator and one
            // from rememberViewModelStoreNavEntryDecorator, passed to the display in this order.
            val list = ListUtils.listOf(
                SaveableDecoratorsKt.rememberSaveableDecorator(p2),
                ViewModelStoreNavEntryDecoratorKt.rememberViewModelStoreNavEntryDecorator(null, null, p2, 0, 3)
            )
            val composer = p2 as Composer
            composer.startReplaceGroup(-1146608755)
            // One entry per route, each with its own content key and metadata
            val builder = Callbacks(ComposeStateHolder.fallback)
            builder.addEntry(
                GroupDetailRoute::class,
                ComposeStateHolder.groupDetailKey,
                emptyMap<String, Any>(),
                composableLambda(composer, 1549980094, true, GroupDetailScreen(
                        groupId,
                        showHeader,
                        isEditable,
                        sessionId,
                        p1,
                        goBack,
                        onRefresh,
                        onSelect,
                        onDismiss,
                        onConfirm,
                        onCancel,
                        backstack
                    ))
            )
            // Kind 0 of ScreenContent: onRefresh and navigator fill its title and userInfo slots,
            // which that branch uses as the invite screen's two callbacks. goBack becomes the
            // onInvite used to build the back action.
            builder.addEntry(
                InviteFriendsRoute::class,
                ComposeStateHolder.inviteFriendsKey,
                emptyMap<String, Any>(),
                composableLambda(composer, 804085323, true, ScreenContent(groupId, onRefresh, navigator, backstack, goBack, 0))
            )
            builder.addEntry(
                EditGroupRoute::class,
                ComposeStateHolder.editGroupKey,
                emptyMap<String, Any>(),
                composableLambda(composer, 1183330624, true, ActionContent(groupId, onRefresh, backstack, goBack, 2))
            )
            // Kind 1 of the same class serves ManageGroupRoute, with onDismiss in the userInfo
            // slot that the branch casts to NavCallback.
            builder.addEntry(
                ManageGroupRoute::class,
                ComposeStateHolder.manageGroupKey,
                emptyMap<String, Any>(),
                composableLambda(composer, -1403703076, true, ScreenContent(groupId, onRefresh, onDismiss, backstack, goBack, 1))
            )
            builder.addEntry(
                RankingRoute::class,
                ComposeStateHolder.rankingKey,
                emptyMap<String, Any>(),
                composableLambda(composer, -2034116838, true, ActionContent(groupId, scrollState, backstack, goBack, 3))
            )
            builder.addEntry(
                GroupMembersRoute::class,
                ComposeStateHolder.groupMembersKey,
                emptyMap<String, Any>(),
                composableLambda(composer, 1720376542, true, ShareLambda(backstack, groupId, goBack, 1))
            )
            // Only this entry carries metadata: three maps joined with plus, where a key found in
            // more than one map keeps the value from the later map.
            builder.addEntry(
                ImageDetail::class,
                ComposeStateHolder.imageDetailKey,
                AxisLabelFunction.primary + AxisLabelFunction.secondary + AxisLabelFunction.tertiary,
                composableLambda(composer, 2084397350, true, BannerCallback(p1, backstack, goBack, 1))
            )
            // The wrapped builder is what the display receives as its entry provider.
            val entryProvider = BottomSheetFactory(builder, 26)
            composer.endReplaceGroup()
            // Displays backstack with the decorator list and entry provider built above. The other
            // arguments are fixed objects and nulls.
            NavDisplayHost.display(
                backstack,
                Modifier,
                null,
                null,
                list,
                null,
                ComposeNodeFactory(20),
                ComposeNodeFactory(21),
                SaverFunction(1),
                entryProvider,
                composer,
                918552576,
                108
            )
        }
    }
}
