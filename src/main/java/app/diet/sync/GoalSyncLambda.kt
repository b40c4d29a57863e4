/*
 * Writes the current user's diet goal and calorie and macro settings to the user repository, then
 * writes the goal again through updateGoalFields. It then launches one sync per calendar day, from
 * today through the last stored record's registration date. Every value is read from the User held
 * in the shared Ref at call time, so whatever that Ref holds when invoked is what gets written.
 */
package app.diet.sync

import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import app.notifications4.DateUtils
import app.util2.Helpers
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

class GoalSyncLambda(
    private val service: UpdateGoalAndCaloriesUseCase,
    private val userRef: Ref.ObjectRef<User>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val diet = userRef.element.diet
        // The !! throws NullPointerException when the user has no preferences, before any
        // repository write happens.
        val prefs = userRef.element.preferences!!
        // The keys are the field names handed to updateUserFields; calTarget is computed by
        // Helpers.getCaloriesGoal2 from the whole user rather than read from stored preferences.
        val targets = hashMapOf<String, Any?>(
            "objetivo" to diet.goal,
            "velocidad" to diet.weightChangeVelocity,
            "pesoInicial" to diet.initialWeight,
            "pesoMeta" to diet.targetWeight,
            "calBase" to prefs.caloriesAndMacrosPreference.baseCalories,
            "deficitPorcentaje" to prefs.caloriesAndMacrosPreference.calorieDeficitPercentage,
            "calTarget" to Helpers.getCaloriesGoal2(userRef.element),
            "tipoDieta" to prefs.caloriesAndMacrosPreference.macrosDistributionType,
            "grProt" to prefs.caloriesAndMacrosPreference.proteinsGoal,
            "grCarb" to prefs.caloriesAndMacrosPreference.carbsGoal,
            "grFat" to prefs.caloriesAndMacrosPreference.fatsGoal,
            "isAutomaticCaloriesAdjustmentEnabled" to prefs.caloriesAndMacrosPreference.isAutomaticCaloriesAdjustmentEnabled,
            "targetCaloriesConfiguration" to prefs.caloriesAndMacrosPreference.targetCaloriesConfiguration,
            "calorieCycling" to userRef.element.preferences?.caloriesAndMacrosPreference?.calorieCycling
        )
        service.userRepository.updateUserFields(targets, false)

        val historyDoc = hashMapOf<String, Any?>("objetivo" to userRef.element.diet.goal)
        service.userRepository.updateGoalFields(historyDoc)

        // Refresh each day from today up to the record's registration date
        val daily = service.preferencesStore.getLastRecord()
        // Both ends are truncated to the start of the day, so the time of day is ignored. For
        // example, a run at 22:00 on the 10th with a registration date of 08:00 on the 12th syncs
        // the 10th, 11th and 12th. A registration date before today launches nothing.
        val startCal = Calendar.getInstance().apply {
            this.time = DateUtils.truncateToDay(Date())
        }
        while (startCal.time <= DateUtils.truncateToDay(daily.registrationDate)) {
            service.database.launchSync(startCal.time, "update_goal_and_calories")
            // Calendar.add rolls across month and year boundaries.
            startCal.add(Calendar.DATE, 1)
        }
    }
}
