package app.functions

/** What the group's members screens ask [ManageMembersViewModel] to do. */
sealed interface MemberAction

/** Show the members of group [id]; it is loaded again when it is another group. */
data class ScheduleTask(val id: Long) : MemberAction

/** The members search list reached its end: load its next page. */
data object FallbackState : MemberAction

/** The group's members list reached its end: load its next page. */
data object BannerAdapter : MemberAction

/** The pending join requests list reached its end: load its next page. */
data object ReloadContinuation : MemberAction

/**
 * Hand the group over to the member [id] before the owner leaves it; null when no other admin
 * can take it.
 */
data class TransferOwnerAction(val id: String?) : MemberAction

/** The shown error dialog was closed: the error is cleared. */
data object DismissDialog : MemberAction

/** The bottom sheet's members search reached its end: load its next page. */
data object SearchMembersNextPage : MemberAction

/** The signed-in user leaves the group without naming a new owner. */
data object LeaveCurrentGroup : MemberAction
