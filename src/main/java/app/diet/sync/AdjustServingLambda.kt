/*
 * Asks the plan repository held by the use case to launch a sync named adjust_serving_for_day for
 * the stored record's registration date.
 */
package app.diet.sync

import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class AdjustServingLambda(
    private val service: AdjustServingsUseCase,
    private val todayRecord: DailyRecord
) {
    suspend operator fun invoke() {
        service.planRepository.launchSync(
            todayRecord.realRegistrationDate,
            "adjust_serving_for_day"
        )
    }
}
