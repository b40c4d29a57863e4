/*
 * Sends the view model a single ScheduleTask action that carries the stored timestamp, then
 * returns.
 */
package app.functions

import kotlinx.coroutines.CoroutineScope

class ScheduleSuspend(
    val viewModel: ManageMembersViewModel,
    val timestamp: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.onAction(ScheduleTask(timestamp))
    }
}
