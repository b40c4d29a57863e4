package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MealProgressModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SleepData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WaterProgressModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import java.util.Date

/**
 * The columns of a stored daily record that the progress tracker reads (DailyRecordLoader maps
 * the rows into it): targets and nutrient progress, water, steps and sleep of one day.
 */
@Keep
data class DailyRecorDTOProgressTracker(
    val dailyRecordID: String,
    val userID: String,
    val registrationDate: Date,
    val mealProgress: MealProgressModel,
    val stepsData: StepsData?,
    val sleepData: List<SleepData>?,
    val waterProgress: WaterProgressModel,
    val obriLorSummary: ObriLorSummary?,
    val didTapEndDay: Boolean?
) {
    /** The day read back from [dailyRecordID]; an id that cannot be parsed falls back to [registrationDate]. */
    val realRegistrationDate: Date
        get() = DailyRecord.parseRegistrationDate(dailyRecordID) ?: registrationDate

    /** The day's insight card (title and summary from the AI coach): [obriLorSummary]. */
    val dailyInsightsCard: ObriLorSummary?
        get() = obriLorSummary
}
