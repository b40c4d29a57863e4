/*
 * Builds the calorie breakdown shown on the plan configuration screen and publishes it as a
 * CaloriesEditUiState into owner.profileState. It reads the current user's calorie and exercise
 * preferences, picks a deficit percentage and formats the breakdown values with roundCalories. It
 * also reads the Health Connect add-to-goal flags. If the user, either preference or the target
 * configuration is missing, it returns early and leaves the state untouched.
 */
package app.calories

import app.calories.ui.CaloriesEditUiState
import app.calories.ui.roundCalories
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first

class CalorieGoalCoroutine(private val owner: app.calories.ConfigurePlanViewModel, private val intelligentDeficit: Double?) {
    suspend fun calculate() {
        val user = owner.widgetWeightSource.getCurrentUser() ?: return
        val preferences = user.preferences
        val caloriesAndMacrosPreference = preferences?.caloriesAndMacrosPreference
        val exercisePreferences = preferences?.exercisePreferences
        val isKj = preferences?.metricPreferences?.isKj == true
        
        if (caloriesAndMacrosPreference == null) return
        if (exercisePreferences == null) return
        if (caloriesAndMacrosPreference.targetCaloriesConfiguration == null) return
        
        var calorieDeficitPercentage = caloriesAndMacrosPreference.calorieDeficitPercentage

        // The deficit source is chosen in this order. The visible settings panel wins first. If
        // the calories control is disabled, intelligentDeficit is used when non-null, and the
        // stored preference is kept otherwise. When the control is enabled, its percentage is
        // used. Percentages are held as fractions, so a UI value of -15 becomes -0.15.
        if (owner.planState.value.isCaloriesSettingsVisible == true) {
            calorieDeficitPercentage = owner.planState.value.signedCalorieDeficitPercentage / 100.0
        }
        else if (!owner.caloriesState.value.isEnabled) {
            if (intelligentDeficit != null) {
                calorieDeficitPercentage = intelligentDeficit
            }
        }
        else{
            calorieDeficitPercentage = owner.caloriesState.value.percentage / 100.0
        }
        
        // For example, -0.153 * 100 = -15.3, which rounds to -15 and gives "-15%". A zero
        // percentage is not above 0, so it also takes the minus branch and shows "-0%".
        val percS = (calorieDeficitPercentage * 100).roundToInt()
        val perc = abs(percS)
        
        val deficitPercentageString = if (percS > 0) {
            "+${perc}%"
        } else {
            "-${perc}%"
        }

        // first() suspends until the settings flow emits a value. Each add-to-goal flag is forced
        // to false when its sync is disabled.
        val exerciseSettings = owner.healthConnectSettingsManager.dataFlow.first()
        val _exerciseAddToGoal = if (exerciseSettings.isExerciseSyncEnabled) {
            owner.healthConnectSettingsManager.dataFlow.first().isExerciseAddToGoalEnabled
        } else false

        val healthSettings = owner.healthConnectSettingsManager.dataFlow.first()
        val _lifestyleAddToGoal = if (healthSettings.isLifestyleSyncEnabled) {
            owner.healthConnectSettingsManager.dataFlow.first().isLifestyleAddToGoalEnabled
        } else false

        // The label is picked by the sign of the rounded percentage, so -0.004 rounds to 0 and
        // gets the maintain label.
        val goalDescription = if (percS > 0) {
            "Ganar Peso"
        } else if (percS < 0) {
            "Perder Peso"
        } else {
            "Mantener Peso"
        }

        // Without intelligentDeficit, the stored goal is used as-is. With it, the goal is
        // recomputed from tdee, so tdee 2000 with -0.15 gives 1700.
        var goalCalories = caloriesAndMacrosPreference.caloriesGoal
        if (intelligentDeficit != null) {
                 goalCalories = caloriesAndMacrosPreference.targetCaloriesConfiguration.tdee * (1 + calorieDeficitPercentage)
        }

        val goal = user.diet.goal
        val neatCal = roundCalories(caloriesAndMacrosPreference.targetCaloriesConfiguration.neat, isKj)
        val bmr = roundCalories(caloriesAndMacrosPreference.targetCaloriesConfiguration.bmr, isKj)
        val tef = roundCalories(caloriesAndMacrosPreference.targetCaloriesConfiguration.tef, isKj)
        val eat = roundCalories(caloriesAndMacrosPreference.targetCaloriesConfiguration.eat, isKj)
        val tdee = roundCalories(caloriesAndMacrosPreference.targetCaloriesConfiguration.tdee, isKj)
        val formatedGoal = roundCalories(goalCalories, isKj)

        val results =  CaloriesEditUiState(
            isKj = isKj,
            goal = goal,
            basalMetabolismValue = bmr,
            digestionValue = tef,
            lifestyleValue = neatCal,
            exerciseValue = eat,
            maintenanceValue = tdee,
            deficitValue = deficitPercentageString,
            targetCaloriesValue = formatedGoal,
            realDeficitState = goalDescription,
            isExerciseHealthConnectEnabled = _exerciseAddToGoal,
            isNeatHealthConnectEnabled = _lifestyleAddToGoal
        )

        // The retry loop repeats until the swap succeeds. The new value does not depend on the
        // current one, so it replaces any concurrent update.
        while (true) {
            val currentValue = owner.profileState.value
            val newValue = results
            if (owner.profileState.compareAndSet(currentValue, newValue)) {
                break
            }
        }
    }
}
