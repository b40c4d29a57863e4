package app.social.groups2

import app.social2.GetGroupUseCase

/**
 * The group-management screen's sources, which [GroupManagePageLoader] reads together: the group,
 * its admins, the first page of its regular members and the first page of its invites.
 */
class ChartNavigator(
    val getGroupUseCase: GetGroupUseCase,
    val planLocalStore: PlanLocalStore,
    val apiRepository: ApiRepository,
    val groupInvitesFetcher: GroupInvitesFetcher,
)
