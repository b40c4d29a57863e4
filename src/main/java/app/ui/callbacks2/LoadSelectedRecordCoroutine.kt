package app.ui.callbacks2

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

class LoadSelectedRecordCoroutine(private val composeParams: ComposeParams) {

    suspend operator fun invoke() {
        // Returns without work when there is no view model or no selected day.
        val selectedDay = composeParams.planViewModel?.selectedDayState?.value ?: return

        val record = composeParams.planViewModel.fetchDailyRecord(
            selectedDay.dailyRecord!!.dailyRecordID
        )

        // A failed fetch leaves the current plan unchanged.
        if (record != null) {
            composeParams.planViewModel.updateDailyRecord(record)
            composeParams.planViewModel.refreshPlan()
        }
    }
}
