package app.groups.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.functions.ManageGroupUiState
import com.dalrivo.technologies.Draleto.R

/**
 * The first card of the manage-group screen (ManageGroupContent): rows that open the group's
 * members, its admins and roles, and its pending join requests. ManageGroupContent's callers
 * (app.functions.ManageGroupContent) hand in, in this order, the pushes of ManageGroupMembersRoute,
 * AdminsRolesRoute and PendingRequestsRoute.
 */
@Composable
fun ManageGroupOptions(
    uiState: ManageGroupUiState,
    onOpenMembers: () -> Unit,
    onOpenAdmins: () -> Unit,
    onOpenPendingRequests: () -> Unit,
) {
    IconOptionItem(stringResource(R.string.manage_members_label), 2131232843, onClick = onOpenMembers)
    HorizontalDivider()
    IconOptionItem(stringResource(R.string.manage_group_admins_option), 2131232843, onClick = onOpenAdmins)
    HorizontalDivider()
    IconOptionItem(stringResource(R.string.labelSearchPendingRequest), 2131232843, onClick = onOpenPendingRequests)
}
