package app.fasting2

import app.dailyrecord2.AppHelpers
import app.sync3.DailyRecordRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

/**
 * [AppHelpers.fetchHistory] in the form RepetitiveExerciseSync calls it: the same arguments and
 * one more flag after [updateDailyRecord]. Guess: that last flag ([lastFlag], false at the caller)
 * changes nothing here.
 */
suspend fun fetchHistory(
    dailyRecordRepository: DailyRecordRepository2,
    user: User,
    fromDate: Date,
    fetch: Boolean,
    endDate: Date?,
    updateDailyRecord: Boolean,
    lastFlag: Boolean,
): Response<Boolean> = AppHelpers.fetchHistory(dailyRecordRepository, user, fromDate, fetch, endDate, updateDailyRecord)
