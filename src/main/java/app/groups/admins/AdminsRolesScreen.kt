package app.groups.admins

import androidx.compose.runtime.Composable
import app.functions.GroupBackStackAction
import app.functions.ManageMembersViewModel
import app.groups.ui.ManageGroupScreen
import app.session.UserSession

/**
 * The admins and roles page of the group's admin screen (ManageGroup's AdminsRolesRoute entry): the
 * group's admins with the add-admin sheet and the remove confirmation, as app.groups.ui's
 * ManageGroupScreen (view model, group id, GroupBackStackAction) lists them. Guess: that screen takes
 * the signed-in user from the view model's state (currentUserId), so [userSession] is not read.
 */
@Composable
fun AdminsRolesScreen(
    viewModel: ManageMembersViewModel,
    groupId: Long,
    @Suppress("UNUSED_PARAMETER") userSession: UserSession,
    onBack: GroupBackStackAction,
) {
    ManageGroupScreen(viewModel, groupId, onBack)
}
