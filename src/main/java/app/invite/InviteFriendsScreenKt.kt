package app.invite

import androidx.compose.runtime.Composer
import app.feed.PopBackstackAction
import app.social.ui.InviteComposables

/**
 * The invite-friends screen as the group flow's route table (app.social.screens.ScreenContent kind 0)
 * reaches it, through the class name with the caller's composer and change word last:
 * [InviteComposables.InviteFriendsContent], which takes the same arguments in the same order.
 */
object InviteFriendsScreenKt {
    @JvmStatic
    fun InviteFriendsScreen(
        groupId: Long,
        isFromCreateGroup: Boolean,
        onUserClick: (Any?) -> Unit,
        onSecondaryAction: () -> Unit,
        onBack: PopBackstackAction,
        composer: Composer,
        changed: Int,
    ) = InviteComposables.InviteFriendsContent(groupId, isFromCreateGroup, onUserClick, onSecondaryAction, onBack, composer, changed)
}
