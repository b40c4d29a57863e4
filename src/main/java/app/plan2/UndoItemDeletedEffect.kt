/*
 * Runs as a coroutine effect that rebuilds the deleted-items list from the day state's daily
 * record and then clears that record from the day state. It returns without changes while
 * dragging, when the plan has no day state, or when the day state has no daily record.
 */
package app.plan2

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.meal.ui2.PlanController
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import planitems.PlanItemBuilder
import planstate.DayState
import planstate.PlanUiState

class UndoItemDeletedEffect(
    val planState: PlanUiState,
    val user: User,
    val deletedItems: SnapshotStateList<Any?>,
    val listState: PlanController,
    val dragging: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("PlanScreen", "launch effect undoItemDeleted")
        if (DailyPagerContent.isDragging(dragging)) {
            Log.d("PlanScreen", "launch effect undoItemDeleted skipped - dragging")
            return
        }
        val state: DayState = planState.dayState ?: return
        val dailyRecord: DailyRecord = state.dailyRecord ?: return

        val lastDeletedItems = PlanItemBuilder.buildItems(user, dailyRecord)
        // The list is cleared before adding, so afterwards it holds only the items built from this
        // record.
        deletedItems.clear()
        deletedItems.addAll(lastDeletedItems)

        // With dailyRecord set to null through updateDayState, a later run on the updated state
        // returns at the null check instead of rebuilding the list.
        val newDayState: DayState = state.copy(dailyRecord = null)
        listState.updateDayState(newDayState)
    }
}
