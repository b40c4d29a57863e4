package app.coach2

import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * The coach's message events under the names the send lambdas use; each is logged through
 * [AnalyticsLogger] as SendObriLor logs them.
 */
class CoachAnalyticsHelper(private val analyticsLogger: AnalyticsLogger) {

    /** A reply came in for a message sent from [entryPoint]; [startTime] is when the send began. Guess: [mealId] goes as the event's message. */
    fun logCoachMessageSuccess(
        entryPoint: String?,
        mealId: String?,
        chatId: Long?,
        dailyRecord: DailyRecord?,
        startTime: Long,
    ) = analyticsLogger.logCoachMessageSuccess(
        source = entryPoint,
        message = mealId,
        chatID = chatId,
        dailyRecord = dailyRecord,
        time = startTime,
    )

    /** A message sent from [entryPoint] to [chatId] failed with [errorMessage]. */
    fun logCoachMessageFail(entryPoint: String?, chatId: Long?, errorMessage: String) =
        analyticsLogger.logCoachMessageFail(entryPoint, chatId, errorMessage)
}
