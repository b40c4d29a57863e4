/*
 * Bundles many plan-screen callbacks into one Function0, choosing the behaviour by the integer
 * kind fixed at construction. Each branch acts on the shared PlanViewModel: it sets navigation or
 * dialog state, logs an event, re-fetches a record, or launches coroutines in viewModelScope for
 * channel sends and step syncing. Kind 1 returns the current plan's foods, and every other branch
 * returns Unit. Unknown kinds fall back to clearing the dialog request, as kind 10 does.
 */
package app.plan.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.meal.ContainerType
import app.planner.PlanDialogRequest

// Actions of the plan view model; kind selects which one runs.
class PlanActions(val planViewModel: PlanViewModel, val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                planViewModel.navigationEvent.value = "paywall"
                return Unit
            }
            1 -> {
                // A null anywhere in the chain, such as no plan data or no entries, yields an
                // empty list instead of null; the foods follow the map's value iteration order.
                return planViewModel.planUiState.value.planData?.foodEntries?.values?.toList()?.map { it.food } ?: emptyList<Any>()
            }
            2 -> {
                planViewModel.setDialogRequest(PlanDialogRequest)
                return Unit
            }
            3 -> {
                planViewModel.eventLogger.logEvent("blocked_by_minimum")
                return Unit
            }
            4 -> {
                planViewModel?.let {
                    // The ID is null when no current daily record is set, and it is passed on
                    // unchanged.
                    it.fetchDailyRecord(it.currentDailyRecord?.value?.dailyRecordID)
                }
                return Unit
            }
            5 -> {
                // send is a suspending call, so it runs in a coroutine bound to the view model's
                // scope.
                planViewModel.viewModelScope.launch { planViewModel.refreshEvent.send(true) }
                return Unit
            }
            6 -> {
                // Step syncing runs on the IO dispatcher, off the main thread.
                planViewModel.viewModelScope.launch(Dispatchers.IO) {
                    StepsSyncJob(planViewModel)()
                }
                return Unit
            }
            7 -> {
                planViewModel.viewModelScope.launch(Dispatchers.IO) {
                    SyncStepsCoroutine(planViewModel)()
                }
                return Unit
            }
            // Kinds 8 and 9 behave identically: the custom-size dialog is hidden and the container
            // becomes CUSTOM in a single state update.
            8, 9 -> {
                planViewModel.updateWaterState(
                    planViewModel.waterUiState.value.copy(
                        isCustomSizeDialogVisible = false,
                        containerType = ContainerType.CUSTOM,
                    )
                )
                return Unit
            }
            10 -> {
                planViewModel.setDialogRequest(null)
                println("ON DISSMISS REWQUEST")
                return Unit
            }
            else -> {
                planViewModel?.setDialogRequest(null)
                return Unit
            }
        }
    }
}
