/*
 * Saves the planner's food list only when the items on screen differ from the last known list,
 * then hides the sheet and runs the follow-up action. The loading and refreshing flags drive the
 * UI and are cleared in finally. As a result, a failed save or a cancelled hide leaves neither
 * flag set, and in those cases onSuccess is skipped.
 */
package app.meal.ui

import androidx.compose.runtime.MutableState
import app.meal.ui2.PlannerDeferredAction
import app.plan.coroutines.PlanViewModel
import app.plan.coroutines.SaveFoodListLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.material3.SheetState
import androidx.compose.runtime.snapshots.SnapshotStateList

class RefreshLambda(
    private val uiState: SnapshotStateList<*>,
    private val viewModel: PlanViewModel,
    private val syncer: SheetState,
    private val onSuccess: PlannerDeferredAction,
    private val loadingFlag: MutableState<Boolean>,
    private val listState: MutableState<List<*>>,
    private val refreshingFlag: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        try {
            loadingFlag.value = true
            // List equality compares items pairwise in order, so the same foods in a different
            // order count as a change and trigger a save.
            if (currentItems(uiState) != listState.value) {
                refreshingFlag.value = true
                // The save runs on the IO dispatcher, and null entries are dropped first.
                withContext(Dispatchers.IO) { SaveFoodListLambda(viewModel, currentItems(uiState).filterNotNull())() }
            }
            refreshingFlag.value = false
            // hide suspends until the sheet has finished closing, so onSuccess runs only after
            // that.
            syncer.hide()
            onSuccess.invoke()
        } finally {
            loadingFlag.value = false
            refreshingFlag.value = false
        }
    }

    /** The items that [list] shows now, copied out of the snapshot list (compared with listState and saved). */
    private fun currentItems(list: SnapshotStateList<*>): List<*> = list.toList()
}
