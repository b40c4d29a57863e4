package app.groups.ui

import app.functions.ManageMembersViewModel
import app.support.notify.GroupPermission

/** The manage-group screen's invite button: logs the "memberInvite" event with the manage-group source. */
fun ManageMembersViewModel.trackMemberInviteFromManageGroup() =
    analyticsBridge.logMemberInvite(GroupPermission.MANAGE_GROUP)
