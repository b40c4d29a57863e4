package app.groupdetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.pending.GroupDetailScreen

/**
 * The group detail screen (app.pending's GroupDetailScreen) as its compiled caller reaches it, through the class
 * name with the caller's composer and change word last. The callbacks come as the caller holds them (the numbered
 * back-stack continuations, the id callbacks) and are handed on as the screen's function types.
 */
object GroupDetailScreenKt {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun GroupDetailScreen(
        groupId: Long,
        isStandalone: Boolean,
        forceRefresh: Boolean,
        highlightedPostId: Long?,
        sharedTransitionScope: SharedTransitionScope?,
        animatedVisibilityScope: AnimatedVisibilityScope,
        goBack: () -> Unit,
        onOpenMembers: Function0<*>,
        onOpenLeaderboard: Function0<*>,
        onInvite: Function0<*>,
        onOpenPost: Any,
        onOpenComments: (Long, Long) -> Unit,
        onShareCompleted: () -> Unit,
        onOpenShareTarget: Any,
        onOpenProfile: Any,
        onOpenSettings: Function0<*>,
        onGroupLeft: Function0<*>,
        onCreatePost: Any,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable {
        GroupDetailScreen(
            groupId, isStandalone, forceRefresh, highlightedPostId, sharedTransitionScope, animatedVisibilityScope,
            goBack, onOpenMembers as () -> Unit, onOpenLeaderboard as () -> Unit, onInvite as () -> Unit,
            onOpenPost as (Long) -> Unit, onOpenComments, onShareCompleted, onOpenShareTarget as (String) -> Unit,
            onOpenProfile as (Long) -> Unit, onOpenSettings as () -> Unit, onGroupLeft as () -> Unit,
            onCreatePost as (Long) -> Unit,
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}
