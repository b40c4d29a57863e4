/*
 * Turns pager snapshots of page index, at-top flag and pull-to-refresh flag into day changes. A
 * change stores the page in dayState, finds that page's DailyRecord, and calls l on the meal scope
 * only when the record's date differs from the plan's current date under DateUtils.R.
 */
package app.meal.ui2
import com.dalrivo.technologies.Draleto.R

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import collections.ListUtils2
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.planner.PlanUIState

class DayChangeCollector(
    private val previousAtTop: Ref.BooleanRef,
    private val dayState: MutableIntState,
    private val recordsFlow: MutableState<List<DailyRecord>>,
    private val profileFlow: MutableState<PlanUIState>,
    private val mealFlow: MutableState<ComposerScope>,
) : FlowCollector<Triple<Int, Boolean, Boolean>> {
    override suspend fun emit(value: Triple<Int, Boolean, Boolean>) {
        val page = value.first
        val atTop = value.second
        val showPullToRefresh = value.third
        // For example, previous true, now false, refresh hidden and page 3 against a stored 2 sets
        // the day to 3, while staying at the top never fires.
        if (previousAtTop.element && !atTop && !showPullToRefresh && page != dayState.intValue) {
            dayState.intValue = page
            // A null lookup skips the date check, but dayState has already been updated.
            ListUtils2.getOrNull(page, recordsFlow.value)?.let { record ->
                val endDate = record.realRegistrationDate
                if (DateUtils.R(endDate) != DateUtils.R(profileFlow.value.currentDate)) {
                    mealFlow.value.l(endDate)
                }
            }
        }
        // This is saved on every emission, after the check, so the next emission compares against
        // it.
        previousAtTop.element = atTop
    }
}
