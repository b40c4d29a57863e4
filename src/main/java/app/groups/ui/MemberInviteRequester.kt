package app.groups.ui

import app.analytics3.AnalyticsBridge
import app.coach.GroupMembersViewModel
import app.functions.ManageMembersViewModel
import app.support.notify.GroupPermission

/**
 * What the invite buttons of the manage-group and members screens call (ScreenActionRef kinds 25
 * and 26: `permissionHandler.request(source)`): logs the "memberInvite" event with the screen as
 * its source, as [trackMemberInviteFromManageGroup] does. Guess: the tree shows no more than the
 * log for these calls (GroupPermission names invite sources), so nothing else is done here.
 */
class MemberInviteRequester(private val analyticsBridge: AnalyticsBridge) {
    fun request(source: GroupPermission) = analyticsBridge.logMemberInvite(source)
}

/** For ScreenActionRef kind 25 (manage-group screen). */
val ManageMembersViewModel.permissionHandler: MemberInviteRequester
    get() = MemberInviteRequester(analyticsBridge)

/** For ScreenActionRef kind 26 (members screen); its analytics bridge is [GroupMembersViewModel.tracker]. */
val GroupMembersViewModel.permissionHandler: MemberInviteRequester
    get() = MemberInviteRequester(tracker)
