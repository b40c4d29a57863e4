/*
 * Reloads the current daily record by its ID through the plan view model and stores it as the
 * current record. It then refreshes the plan and only after that clears the loading flag.
 */
package app.lambdas

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.CoroutineScope

class RefreshDailyRecordAction(
    private val composeParams: ComposeParams
):suspend (CoroutineScope) -> Unit  {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val dailyRecord = composeParams.planViewModel!!.currentDailyRecord
            .value!!.dailyRecordID.let {
                composeParams.planViewModel!!.fetchDailyRecord(it)
            }
        // Any null along the way throws before setLoading(false) runs.
        composeParams.planViewModel!!.updateDailyRecord(dailyRecord!!)
        composeParams.planViewModel!!.refreshPlan()
        composeParams.planViewModel!!.setLoading(false)
    }
}
