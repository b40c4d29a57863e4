/*
 * Fetches the current daily record again by its ID, stores the result, refreshes the plan and then
 * hides loading. The view model, the current record and the fetched record must all be non-null.
 */
package app.ui.callbacks2

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

class SaveDailyRecordCoroutine(private val composeParams: ComposeParams) {

    suspend operator fun invoke() {
        val dailyUpdate = composeParams.planViewModel!!.fetchDailyRecord(
            composeParams.planViewModel!!.currentDailyRecord.value!!.dailyRecordID
        )

        composeParams.planViewModel!!.updateDailyRecord(dailyUpdate!!)
        composeParams.planViewModel!!.refreshPlan()
        composeParams.planViewModel!!.showLoading(false)
    }
}
