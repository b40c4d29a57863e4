package app.functions

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.CoroutineScope

/**
 * Loads group [groupId] into [viewModel]'s state through [LoadUserGroupState]; ManageGroup runs it
 * each time the group id changes.
 */
suspend fun loadGroup(viewModel: ManageMembersViewModel, groupId: Long) =
    LoadUserGroupState(viewModel, groupId).invoke()

/**
 * Follows [backStack] while the caller's effect runs, through [CollectFlowSuspend] (ManageGroup's
 * effect keyed on its back stack).
 */
suspend fun CoroutineScope.observeBackStack(backStack: NavBackStack<NavKey>) =
    CollectFlowSuspend(backStack).invoke(this)

/**
 * Collects [viewModel]'s events while the caller's effect runs, through [CollectStateSuspend]
 * (ManageGroup's effect keyed on Unit): messages go to [toastController] or [socialViewModel],
 * a close pops through [onBackstackAction].
 */
suspend fun CoroutineScope.collectManageGroupEvents(
    viewModel: ManageMembersViewModel,
    toastController: app.format.ToastController,
    socialViewModel: app.social.routes.SocialViewModel,
    eventHandler: app.segmented.ActionInvoker,
    onBackstackAction: app.feed.PopBackstackAction,
) = CollectStateSuspend(viewModel, toastController, socialViewModel, eventHandler, onBackstackAction).invoke(this)
