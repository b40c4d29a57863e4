package app.activation

import app.migrations.AppPreferences
import app.sync3.AnalyticsLogger
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.Calendar
import java.util.Date

/**
 * Moves the current user on through the activation states that follow a food log: the first log
 * reaches the aha moment (through [ahaMomentActivationManager]), a log on a later day than the
 * first log day (stored by the aha moment) reaches the "habitMoment" state, which is then synced.
 */
class HabitMomentActivationManager(
    private val ahaMomentActivationManager: AhaMomentActivationManager,
    private val analytics: AnalyticsLogger,
    private val userRepository: UserRepository2,
    private val sharedPreferencesDraleto: AppPreferences,
) {
    private val pendingUpdates = HashMap<String, Any>()

    /** Called after [mealItem] was stored in [meal]: the log counts for the meal's day. */
    suspend fun validateHabitActivationAfterItemUpserting(meal: Meal, mealItem: MealItem) {
        handleHabitMoment(meal.registrationDateUTC)
    }

    /** Called after a log of today's items. */
    suspend fun handleHabitMoment() = handleHabitMoment(Date())

    /** InsertMealItemLambda's name for [handleHabitMoment]: a meal item was logged now. */
    suspend fun activate() = handleHabitMoment()

    private suspend fun handleHabitMoment(logDay: Date) {
        try {
            val user = userRepository.getCurrentUser()!!
            when (user.activationState) {
                null, "undefined", "signedUp", "setupMoment" -> {
                    ahaMomentActivationManager.updateAhaMomentActivation()
                    return
                }
                "ahaMoment" -> Unit
                else -> return
            }
            val firstLogDay = sharedPreferencesDraleto.prefs.getLong("firstLogDay", 0L)
            if (firstLogDay == 0L || startOfDay(logDay.time) <= startOfDay(firstLogDay)) return

            println("activation state -> habit moment, userCase = ${user.useCase}")
            pendingUpdates["activationState"] = "habitMoment"
            pendingUpdates["habitMomentTimeStamp"] = Date()
            user.activationState = "habitMoment"
            userRepository.saveUserState(user, "SetActivationHabitMomentUseCase")
            analytics.logActivationState("habitMoment")
            analytics.logSetStateHabit(if (user.useCase != "trackCalories") "planner" else "trackCalories")
            userRepository.syncPendingUpdates(pendingUpdates, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startOfDay(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
