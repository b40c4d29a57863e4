/*
 * Rebuilds the plan rows for the current daily record and syncs them into the observed items list.
 * It returns early while a drag is active, falls back to a default record for
 * planState.currentDate when the page has no meals, builds rows with ActionButton.buildPlanRows,
 * and writes them in one of three ways. An empty list is filled, a list of a different size is
 * fully replaced, and a list of equal size has only its unequal positions overwritten.
 */
package app.plan2

import android.content.Context
import android.util.Log
import planitems.PlanItemBuilder as ActionButton
import app.migrations.AppPreferences
import app.planner.PlanUIState
import app.planner.PlanRow
import app.plan2.DailyPagerContent.Companion.readBoolean
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.Date

suspend fun MealItemsSyncEffect(
    record: DailyRecord,
    user: User,
    planState: PlanUIState,
    context: Context,
    preferences: AppPreferences,
    items: SnapshotStateList<PlanRow>,
    dragState: MutableState<Boolean>,
) {
    // Rows are not replaced while a drag is in progress, so the list being dragged keeps its
    // current contents until the next run.
    if (readBoolean(dragState)) {
        Log.d("PlanScreen", "launch effect currentDailyRecordPage - MealItems skipped - dragging")
        return
    }
    Log.d("PlanScreen", "launch effect currentDailyRecordPage - MealItems")

    val dailyRecord = if (!record.mealProgress.meals.isEmpty()) {
        record
    } else {
        val date: Date = planState.currentDate
        DailyRecord.Companion.createDailyRecordDefault(
            user = user,
            date = date,
            context = context,
            currentFoodVersion = preferences.getCurrentFoodVersion()
        )
    }

    val list = ActionButton.buildPlanRows(user, dailyRecord)
    // Writing only the positions whose rows differ by equality avoids needless snapshot writes, so
    // unchanged rows are not seen as modified by the list's observers.
    if (items.isEmpty()) {
        items.addAll(list)
    } else if (items.size != list.size) {
        items.clear()
        items.addAll(list)
    } else {
        // Only replace the rows that actually changed
        var i = 0
        val length = list.size
        while (i < length) {
            val planRow = items[i] as PlanRow
            val newRow = list[i] as PlanRow
            if (planRow != newRow) {
                items[i] = newRow
            }
            ++i
        }
    }
}
