/*
 * Moves a user whose activation state is unset, "undefined" or "signedUp" into "setupMoment" and
 * schedules a follow-up benefits mail. handleSetupMoment loads the current user, fills in a
 * missing use case, updates the user, logs analytics, sets a preference flag and persists the
 * values it collected in pendingValues. Along the way, scheduleBenefits cancels the earlier setup
 * mailing and then schedules a new one. The new mail is built from today's daily record.
 */
package app.activation

import android.os.Bundle
import android.util.Log
import app.migrations.AppPreferences
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.FeedbackRepository
import app.sync3.UserRepository2
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.CaloriesTrackingBenefitsAndReviewsRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.Recipient
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.Template
import java.util.Calendar
import java.util.Date

class SetupMomentManager(
    private val analytics: AnalyticsLogger,
    private val userRepository: UserRepository2,
    private val sharedPreferencesDraleto: AppPreferences,
    private val mailService: FeedbackRepository,
    private val dailyRecordRepository: DailyRecordRepository2,

) {
    /**
     * Holds the fields written during handleSetupMoment and sent together through saveSetupValues
     * at the end of that call.
     */
    private val pendingValues = HashMap<String, Any>()

    /**
     * Any exception is caught and printed, so callers never see a failure. This includes a null
     * current user, which makes the !! throw. Steps already done before the failure are not
     * undone.
     */
    suspend fun handleSetupMoment() {
        try {
            val user = userRepository.getCurrentUser()!!
            val activationState = user.activationState
            if (activationState == null || activationState == "undefined" || activationState == "signedUp") {
                println("activation state -> setup moment, userCase = ${user.useCase}")

                if (user.useCase == null) {
                    // The use case is fetched only when the user has none. An Error response, or a
                    // missing "useCase" field, falls back to "undefined".
                    val response = userRepository.fetchUseCase(user.userID)
                    val useCase = when (response) {
                        is Response.Success -> response.data.fields?.get("useCase")?.toString()
                        is Response.Error -> null
                    }
                    user.useCase = useCase ?: "undefined"
                    userRepository.updateUser(user, "SetActivationStateSetupMomentUseCase_1")

                    pendingValues["useCase"] = useCase ?: "undefined"
                    analytics.logActivationState("undefined")
                }

                // By this point pendingValues always has an entry, so the isNotEmpty check below
                // always passes on this path.
                pendingValues["activationState"] = "setupMoment"
                pendingValues["setupMomentTimeStamp"] = Date()
                user.activationState = "setupMoment"
                userRepository.updateUser(user, "SetActivationStateSetupMomentUseCase_2")

                analytics.logActivationState("setupMoment")
                // Every use case other than "trackCalories", including "undefined", is logged as
                // "planner".
                analytics.logSetStateSetup(if (user.useCase != "trackCalories") "planner" else "trackCalories")

                scheduleBenefits(user)

                sharedPreferencesDraleto.prefs.edit().putBoolean("ACTIVATION_STATE_HAS_SET_FIRST_FOOD_OR_RECIPE", true).apply()

                if (pendingValues.isNotEmpty()) {
                    userRepository.saveSetupValues(pendingValues, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the earlier setup mailing and logs the two cancel events before scheduling the new
     * benefits mail.
     */
    private suspend fun scheduleBenefits(user: User) {
        Log.d("LogEvent","====== logevent setCancelMailSetupTrackingIncentive =======")
        analytics.eventLogger().logEvent(Bundle(), "cancelMailSetupTrackingIncentive")
        Log.d("LogEvent","====== logevent setCancelMailSetupTrackingBenefits =======")
        analytics.eventLogger().logEvent(Bundle(), "cancelMailSetupTrackingBenefits")

        mailService.sendCancelMailing("SetUpLorviViaBenefits")

        scheduleLorviViaBenefits(user)
    }

    /**
     * Uses today's daily record. If fetching it returns an Error, no mail is sent and no event is
     * logged.
     */
    suspend fun scheduleLorviViaBenefits(user: User) {
        val result = dailyRecordRepository.getDailyRecord(Date())
        val dailyRecord = when (result) {
            is Response.Success -> result.data
            is Response.Error -> null
        }
        dailyRecord?.let {
            val request = setupLorviViaBenefitsTutorial(it, user)
            mailService.sendCaloriesTrackingFeedback(request)
            Log.d("LogEvent","====== logevent setScheduleMailAhaTrackingBenefits =======")
            analytics.eventLogger().logEvent(Bundle(), "scheduleMailAhaTrackingBenefits")
        }
    }

    /**
     * Worked example: at 22:30 on the 10th, today's 21:00 is already past, so the send time
     * becomes 21:00 on the 12th. At 18:00 on the 10th, it stays 21:00 on the 10th.
     */
    private fun setupLorviViaBenefitsTutorial(dailyRecord: DailyRecord, user: User): CaloriesTrackingBenefitsAndReviewsRequest {
        val calendar = Calendar.getInstance()
        // The mail goes out at 21:00; once today's 21:00 has passed it is moved two days ahead
        val calendarLimitHour = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 21)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.time
        println("calendarLimitHour ${calendarLimitHour}")
        if (calendarLimitHour < calendar.time) calendar.add(Calendar.DAY_OF_YEAR, 2)
        calendar.set(Calendar.HOUR_OF_DAY, 21)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        println("calendarMAILING setupLorviViaBenefitsTutorial ${calendar.time}")

        // A non-empty name gets a trailing comma and space so it can lead the greeting. An empty
        // name adds nothing.
        val name = if (user.name.isEmpty()) "" else "${user.name}, "

        // The range is 90% to 110% of the target. With a target of 2000 kcal, the bounds are 1800
        // and 2200 before formatWhole formats them. For kJ users, the target is converted first
        // and then scaled.
        val calorieRange = if (user.isKJ()) {
            val minK = UnitConverter.formatWhole(UnitConverter.caloriesToKilojoules(dailyRecord.mealProgress.targetCalories) * 0.9)
            val maxK = UnitConverter.formatWhole(UnitConverter.caloriesToKilojoules(dailyRecord.mealProgress.targetCalories) * 1.1)
            "$minK - $maxK kJ"
        } else {
            val minC = UnitConverter.formatWhole(dailyRecord.mealProgress.targetCalories * 0.9)
            val maxC = UnitConverter.formatWhole(dailyRecord.mealProgress.targetCalories * 1.1)
            "$minC - $maxC kcal"
        }

        val recipient = Recipient(user.email, user.language, user.country)

        // The template name and the keys "username" and "calorieRange" must match what the mail
        // service expects.
        val template = Template(
            "AhaLorviViaBenefits",
            mapOf(
                "username" to name,
                "calorieRange" to calorieRange
            )
        )

        // The request carries the scheduled send time computed above, not the current time.
        val request = CaloriesTrackingBenefitsAndReviewsRequest(
            recipient,
            template,
            calendar.time
        )
        Log.d("MailingDraletoType","setupCaloriesTrackingIncentive $calendar caloriesTrackingBenefitsAndReviewsRequest $request")
        return request
    }
}
