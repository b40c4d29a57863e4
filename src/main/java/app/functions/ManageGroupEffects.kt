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
