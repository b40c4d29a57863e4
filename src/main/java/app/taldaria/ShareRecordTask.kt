/*
 * Shares a daily record's day summary as plain text. It fetches the summary through the plan
 * saver, builds a localized message and title from the record date and the user, and starts an
 * ACTION_SEND intent. The loading callback is raised before the fetch and, on success, cleared
 * just before the intent is started. On error, the failure callback runs on the main dispatcher.
 */
package app.taldaria

import android.content.Intent
import app.notifications4.dayShortName
import app.notifications4.monthName
import app.notifications4.toTitleCase
import app.paywall4.ActivityContextResolver
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class ShareRecordTask(
    private val repository: SharePlanViewModel,
    private val record: DailyRecord,
    private val user: User,
    private val onLoading: (Boolean) -> Unit,
    private val onFailure: () -> Unit
) {

    suspend fun share() {
        onLoading(true)
        when (
            val response = repository.planSaver.fetch(
                record,
                "day",
                null
            )
        ) {
            is Response.Success -> {
                val date = Calendar.getInstance()
                // A missing registration date falls back to the current time, so the share shows
                // today.
                date.time = record.realRegistrationDate ?: Date()

                val context = repository.context
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and MONTH is zero-based
                // (January is 0); the extension functions receive these raw values.
                val weekDay = date[Calendar.DAY_OF_WEEK].dayShortName(context)
                val day = date[Calendar.DAY_OF_MONTH]
                val month = date[Calendar.MONTH].monthName(context)

                // Only "EN" gets the ordinal form, so day 14 gives "14th <month>"; any other
                // language gives "14 de <month>".
                val footer = when (user.language) {
                    "EN" -> "${day}th $month"
                    else -> "$day de $month"
                }
                val totalData = response.data
                // Fills the string resource with the user name, weekday, footer and fetched data,
                // in that positional order.
                val message = context.getString(
                    R.string.record_share_day_message,
                    user.fetchName(),
                    weekDay,
                    footer,
                    totalData
                )
                // Only "ES" puts the name after the translated word; every other language uses the
                // English possessive.
                val title = if (user.language == "ES") {
                    "${context.getString(R.string.meal_type_day).toTitleCase()} de ${user.fetchName()}"
                } else {
                    "${user.fetchName()}'s ${context.getString(R.string.meal_type_day).toTitleCase()}"
                }
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, message)
                intent.putExtra(Intent.EXTRA_TITLE, title)
                intent.type = "text/plain"

                val host = ActivityContextResolver.resolve(context)
                onLoading(false)

                if (host != null) {
                    host.startActivity(intent)
                } else {
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK, so the flag is added only on this fallback path.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }

            is Response.Error -> {
                response.failure.printStackTrace()
                // ActionRunner adapts onFailure to the block that withContext expects, so the
                // callback runs on the main thread.
                withContext(Dispatchers.Main, ActionRunner(onFailure))
            }
        }
    }
}
