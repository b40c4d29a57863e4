/*
 * Acts as composable content that takes no arguments of its own and renders SocialNavHost with the
 * modifier, group settings and callbacks captured when the object was built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.social.screens

import androidx.compose.runtime.Composer
import app.feed4.NavCallback
import app.functions.BackStackAction
import androidx.compose.ui.Modifier
import app.segmented.ActionInvoker
import app.socialnav.SocialNavHostKt
import androidx.compose.runtime.updateChangedFlags

class NavigationHandler(
    val modifier: Modifier.Companion,
    val groupId: Long,
    val showHeader: Boolean,
    val isEditable: Boolean,
    val sessionId: Long?,
    val goBack: () -> Unit,
    val onRefresh: NavCallback,
    val onSelect: BackStackAction,
    val onDismiss: BackStackAction,
    val onConfirm: NavCallback,
    val onCancel: NavCallback,
    val onOpen: NavCallback,
    val scrollState: ActionInvoker,
    i: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // The incoming composer is passed on. The p2 change flags are ignored and replaced by
        // updateChangedFlags applied to the constant 1.
        SocialNavHostKt.SocialNavHost(
            modifier,
            groupId,
            showHeader,
            isEditable,
            sessionId,
            goBack,
            onRefresh,
            onSelect,
            onDismiss,
            onConfirm,
            onCancel,
            onOpen,
            scrollState,
            p1,
            updateChangedFlags(1)
        )
    }
}
