/*
 * Collects user data from the repository, skips consecutive equal emissions, and hands each new
 * value to DeleteMemberState.
 */
package app.plan.coroutines

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun PlanViewModel.collectPlanFlow() {
    val syncManager = userDataUseCase.repository
    syncManager.getUserData().distinctUntilChanged().collect(DeleteMemberState)
}
