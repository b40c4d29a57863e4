/*
 * Observes a PagerState through snapshotFlow and passes each emitted triple to a
 * DayChangeCollector that shares the given states. invoke suspends until the collecting coroutine
 * is cancelled, because snapshotFlow never completes on its own.
 */
package app.meal.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.pager.PagerState
import app.planner.PlanUIState

class ObserveDayChanges(
    private val repository: PagerState,
    private val dayFlow: MutableState<*>,
    private val stateHolder: MutableIntState,
    private val recordsFlow: MutableState<List<DailyRecord>>,
    private val profileFlow: MutableState<PlanUIState>,
    private val mealFlow: MutableState<ComposerScope>,
) {
    suspend operator fun invoke() {
        // A new ref starts false, so the first emission can only record the at-top flag and never
        // changes the day.
        val atTop = Ref.BooleanRef()
        snapshotFlow(PagerStateSnapshot(repository, dayFlow, 1)).collect(
            DayChangeCollector(
                previousAtTop = atTop,
                dayState = stateHolder,
                recordsFlow = recordsFlow,
                profileFlow = profileFlow,
                mealFlow = mealFlow,
            ),
        )
    }
}
