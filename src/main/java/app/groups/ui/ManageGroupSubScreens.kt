package app.groups.ui

import androidx.compose.runtime.Composable
import app.functions.GroupBackStackAction
import app.functions.ManageMembersViewModel

/*
 * The two sub-screens of group management that app.functions.ManageGroupContent opens by name.
 * The tree declares them as overloads of ManageGroupScreen: the one in ManageGroupScreenKt.kt
 * (admins and members list, GroupBackStackAction) is the members screen, the one in
 * ManageGroupComposables.kt (MemberList over uiState.pendingRequests with accept/decline rows)
 * is the pending-requests screen.
 */

@Composable
fun ManageGroupMembersScreen(viewModel: ManageMembersViewModel, groupId: Long, onBack: GroupBackStackAction) {
    ManageGroupScreen(viewModel, groupId, onBack)
}

@Composable
fun PendingRequestsScreen(viewModel: ManageMembersViewModel, groupId: Long, onBackClick: () -> Unit) {
    // Typed () -> Unit so that the pending-requests overload is chosen, not the members one.
    ManageGroupScreen(viewModel, groupId, onBackClick)
}
