/*
 * Schedules a calories-tracking benefits email for a user unless the USER_DEVICE preference is
 * true. It picks a send time, then builds a request from the user's email, language, country and a
 * greeting name. It posts the request through logServices with the stored auth token and then logs
 * an analytics event. An exception while building the request skips the post.
 */
package app.sync3

import app.sync3.AnalyticsLogger as AnalyticsEvents
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.CaloriesTrackingBenefitsAndReviewsRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.Recipient
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.Template
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

/** Wraps the repository's 
 * internal coroutine launch. */
class TrackingBenefitsMailCoroutine(
    private val owner: UserRepository2,
    private val user: User,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with (owner) {
            // The default is false, so a missing key lets scheduling go ahead.
            if (preferences.sharedPreferences.getBoolean("USER_DEVICE", false)) return
            // The try yields the built request, or null after printing the stack trace; only a
            // non-null request is posted.
            val caloriesTrackingBenefitsAndReviewsRequest = try {
                // At night schedule for 21:59, otherwise 24 hours from now
                val calendar = Calendar.getInstance()
                val hour = calendar[Calendar.HOUR_OF_DAY]

                // Hours 0 to 8 and from 22 on take the night branch: 03:15 gives 21:59 the same
                // day, 23:10 gives 21:59 the next day, and 14:00 gives 14:00 tomorrow.
                if (hour in 0..8 || hour >= 22) {
                    calendar[Calendar.HOUR_OF_DAY] = 21
                    calendar[Calendar.MINUTE] = 59
                    // Seconds are zeroed, but milliseconds keep their current value.
                    calendar[Calendar.SECOND] = 0
                    // From 10 PM on, move to the next day
                    if (hour >= 22) calendar.add(Calendar.DAY_OF_MONTH, 1)
                } else calendar.add(Calendar.HOUR_OF_DAY, 24)

                println("calendarMAILING setupCaloriesTrackingBenefitsReviews  ${calendar.time}")

                // Build the request
                val request = CaloriesTrackingBenefitsAndReviewsRequest(
                    Recipient(
                        user.email,
                        user.language,
                        user.country
                    ),
                    Template(
                        "SetUpLorviViaBenefits",
                        mapOf(
                            "name" to (if (user.name.isEmpty()) "" else "${user.name}, ")
                        )
                    ),
                    calendar.time
                )

                // The template's name entry is the user's name followed by a comma and space, or
                // empty when the name is empty.
                Log.d("MailingDraletoType", "setupCaloriesTrackingBenefitsReviews ${calendar.time} " +
                            "caloriesTrackingBenefitsAndReviewsRequest " +
                            "$request")
                request
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // The post sits outside the try, so an exception from it propagates and the analytics
            // event is not logged.
            if (caloriesTrackingBenefitsAndReviewsRequest != null) {
                // Execute the API call
                logServices.postLorviViaBenefitsAndReviews(caloriesTrackingBenefitsAndReviewsRequest, preferences.getAuthToken())

                Log.d("LogEvent", "====== logevent setScheduleMailSetupTrackingBenefits =======")
                AnalyticsEvents.logEvent(logEventRepository.analytics(), "scheduleMailSetupTrackingBenefits")
            }
        }

    }
}
