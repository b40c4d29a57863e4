/*
 * Reloads the daily record for the plan view model's selected day. It returns at once when there
 * is no view model or no selected day.
 */
package app.ui.callbacks2

import kotlinx.coroutines.CoroutineScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

class LoadSelectedRecordCoroutine(private val composeParams: ComposeParams) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val selectedDay = composeParams.planViewModel?.selectedDayState?.value ?: return

        val record = composeParams.planViewModel.fetchDailyRecord(
            selectedDay
        )

        // A null record leaves the stored record and the plan unchanged.
        if (record != null) {
            composeParams.planViewModel.updateDailyRecord(record)
            composeParams.planViewModel.refreshPlan()
        }
    }
}
