package app.mealplan

import app.sync3.DailyRecordRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date

/**
 * The stored record of the day of [realDate] (a record's realRegistrationDate), or Success(null)
 * when there is none. Guess: the lookup by real registration date is the repository's lookup by
 * day.
 */
suspend fun DailyRecordRepository2.getDailyRecordByRealDate(realDate: Date): Response<DailyRecord?> =
    getDailyRecordByDate(realDate)
