/*
 * Accepts a plan UI state only when it is not loading for the first time.
 */
package app.plan.coroutines

import app.planner.PlanUIState

private fun UiNotBusyFilter(item: PlanUIState) =
    !item.isLoadingFirstTime
