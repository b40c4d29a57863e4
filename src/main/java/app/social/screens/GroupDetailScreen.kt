/*
 * Renders the group detail destination for a GroupDetailRoute entry. It either skips
 * recomposition, or it logs the group ID, reads the animated content scope from the composition
 * locals and passes the captured settings, the shared transition scope and the callbacks to
 * GroupDetailScreenKt.GroupDetailScreen. Each run that is not skipped builds new
 * PlanUpdateContinuation and BackstackPusher objects over the back stack held in viewModel and
 * passes them as extra callbacks.
 */
package app.social.screens

import android.util.Log
import app.feed.BackstackPusher
import androidx.compose.runtime.Composer
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.feed4.NavCallback
import app.functions.BackStackAction
import app.groupdetail.GroupDetailScreenKt
import androidx.navigation3.ui.LocalNavAnimatedContentScope
import paywall.PlanUpdateContinuation
import app.social.routes.GroupDetailRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope

class GroupDetailScreen(
    val groupId: Long,
    val showHeader: Boolean,
    val isEditable: Boolean,
    val sessionId: Long?,
    val screenState: SharedTransitionScope,
    val goBack: () -> Unit,
    val onRefresh: NavCallback,
    val onSelect: BackStackAction,
    val onDismiss: NavCallback,
    val onConfirm: NavCallback,
    val onCancel: NavCallback,
    val viewModel: NavBackStack<NavKey>
) : (GroupDetailRoute, Composer, Int) -> Unit {
    override fun invoke(
        p1: GroupDetailRoute,
        p2: Composer,
        p3: Int
    ) {
        // Inputs unchanged and skipping allowed: keep the previous content
        if ((p3 and 0x51) == 16 && (p2 as Composer).skipping) {
            (p2 as Composer).skipToGroupEnd()
        } else {
            Log.d("DemoSocialNav", "Group Detail Screen ID: " + groupId)
            val composer = p2 as Composer
            // Reads the enclosing entry's AnimatedContentScope. The cast throws if the local does
            // not hold one, so a provider of LocalNavAnimatedContentScope must sit above this
            // content.
            val animatedScope = composer.consume(LocalNavAnimatedContentScope) as AnimatedContentScope
            // The route argument p1 is not passed on, so only the values captured at construction
            // reach the screen.
            GroupDetailScreenKt.GroupDetailScreen(
                groupId,
                showHeader,
                isEditable,
                sessionId,
                screenState,
                animatedScope,
                goBack,
                PlanUpdateContinuation(viewModel, 8),
                PlanUpdateContinuation(viewModel, 9),
                PlanUpdateContinuation(viewModel, 10),
                onRefresh,
                BackstackPusher(viewModel, 1),
                onSelect,
                onDismiss,
                onConfirm,
                PlanUpdateContinuation(viewModel, 11),
                PlanUpdateContinuation(viewModel, 12),
                onCancel,
                composer,
                262144
            )
        }
    }
}
