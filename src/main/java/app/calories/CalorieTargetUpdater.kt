/*
 * Recomputes the user's calorie target breakdown and publishes it to two state holders. It loads
 * the current user and stops quietly if there is none, runs calculateTargetCaloriesV2 on body data
 * and preferences, and rounds each component for kcal or kJ display into a CaloriesEditUiState
 * stored in profileState. It then reads today's daily record, estimates the time to goal and
 * writes the target, signed ratio and range-checked deficit into planState. The edit state must be
 * built first, because the plan's calorieTarget is parsed back out of its formatted target text.
 */
package app.calories

import app.calories.ui.CaloriesEditUiState
import app.notifications4.extractNumbers
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.calculateTargetCaloriesV2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import java.util.Date
import app.calories.ui.roundCalories

/**
 * Backend calculator for the calorie target components.
 * Backend de cálculo de dos componentes del objetivo de la caloría.
 */
internal suspend fun ConfigurePlanViewModel.updateCalorieTarget() {
    // Fetch latest user data for current user
    val currentUserEntity = currentUserUseCase() ?: return
    val currentUser = currentUserEntity

    // The preferences !! accesses require the user to have non-null preferences; otherwise this
    // call throws before any state changes.
    val calories = calculateTargetCaloriesV2(
        lastWeightForCalculation = currentUser.lastWeightForCalculation,
        gender = currentUser.gender,
        height = currentUser.height,
        age = currentUser.age,
        caloriesToAdjustValue = currentUser.preferences!!.caloriesAndMacrosPreference.caloriesToAdjust,
        isAutomaticCaloriesAdjustmentEnabled = currentUser.preferences!!.caloriesAndMacrosPreference.isAutomaticCaloriesAdjustmentEnabled,
        exercisesPreferences = currentUser.preferences!!.exercisePreferences.setting,
        healthSyncType = currentUser.preferences!!.exercisePreferences.healthSyncType,
        defaultLifestyleLevelEnum = currentUser.preferences!!.exercisePreferences.defaultLifestyleLevelEnum,
        phyisicalActivityLevel = currentUser.preferences!!.exercisePreferences.phyisicalActivityLevel,
        goal = currentUser.diet.goal,
        velocity = currentUser.diet.weightChangeVelocity,
        isPremium = currentUser.isPremium
    )

    // --- UI State Update ---
    val isKjPreferred = currentUser.preferences?.metricPreferences?.isKj
        ?: false

    // The deficit fraction is scaled to a percent and formatted to two decimals, with "-" for
    // "Perder Peso" and "+" for "Ganar Peso". Any other goal shows "0%" whatever the fraction is.
    val deficitLabels = when (currentUser.diet.goal) {
        "Perder Peso" -> "-" + UnitConverter.formatNumber(calories.finalDeficitPercentage * 100, 2) + "%"
        "Ganar Peso" -> "+" + UnitConverter.formatNumber(calories.finalDeficitPercentage * 100, 2) + "%"
        else -> "0%"
    }

    // Every component is rounded with the same kJ flag, so the values shown in the breakdown all
    // use one unit.
    val tdeeValue = roundCalories(calories.tdee, isKjPreferred)
    val eatValue = roundCalories(calories.eat, isKjPreferred)
    val bmrValue = roundCalories(calories.bmr, isKjPreferred)
    val tefValue = roundCalories(calories.tef, isKjPreferred)
    val neatValue = roundCalories(calories.neat, isKjPreferred)
    val targetCaloriesValue = roundCalories(calories.targetCalories, isKjPreferred)

    val editUiState = CaloriesEditUiState(
        isKj = isKjPreferred,
        goal = currentUser.diet.goal,
        basalMetabolismValue = bmrValue,
        digestionValue = tefValue,
        lifestyleValue = neatValue,
        exerciseValue = eatValue,
        maintenanceValue = tdeeValue,
        deficitValue = deficitLabels,
        targetCaloriesValue = targetCaloriesValue,
        realDeficitState = currentUser.diet.goal,
        isExerciseHealthConnectEnabled = if (healthConnectSettingsManager.dataFlow.first().isExerciseSyncEnabled) {
            // Add-to-goal counts only when the matching sync is enabled. Each branch reads the
            // settings flow's first value again.
            healthConnectSettingsManager.dataFlow.first().isExerciseAddToGoalEnabled
        } else false,
        isNeatHealthConnectEnabled = if (healthConnectSettingsManager.dataFlow.first().isLifestyleSyncEnabled) {
            healthConnectSettingsManager.dataFlow.first().isLifestyleAddToGoalEnabled
        } else false
    )

    profileState.update { editUiState }

    // --- Update Plan State ---
    val currentDateResponse = dailyRecordGateway.getDailyRecord(Date())
    // A failed lookup becomes null, so the time-to-goal estimate still runs without today's
    // record.
    val currentDaily = when (currentDateResponse) {
        is Response.Success -> currentDateResponse.data
        is Response.Error -> null
    }
    
    // Only the text half of the estimate is used.
    val (_, timeToGoalText) = estimateDaysText(planState.value.goalWeight, currentDaily, currentUser)

    // The ratio is the signed percent, for example a fraction of 0.15 gives 15.0.
    val ratio = UnitConverter.formatNumber(calories.finalDeficitPercentage * 100.0, 2).toFloat()
    // The goal selects a (min, max, default) triple that bounds the stored deficit percentage.
    val deficitRange = CaloriesAndMacrosPreferences.dummyCaloriesPreferences.fetchRangeDeficit(currentUser.diet.goal)
    val calculatedDeficitPercentage = resolveTargetWeight(
        requestedWeight = ratio,
        goalLabel = currentUser.diet.goal,
        minWeight = deficitRange.first,
        maxWeight = deficitRange.second,
        defaultWeight = deficitRange.third
    )

    // If the target text has no parsable number, calorieTarget falls back to 0.0. The initial
    // fields are set equal to the current ones, so the plan starts with no pending change.
    planState.update { current ->
        current.copy(
            calorieTarget = extractNumbers(editUiState.targetCaloriesValue).toDoubleOrNull() ?: 0.0,
            signedCalorieDeficitPercentage = ratio,
            calorieDeficitPercentage = calculatedDeficitPercentage,
            initialSignedCalorieDeficitPercentage = ratio,
            hasAutoAdjustments = true,
            timeToGoalText = timeToGoalText,
            initialHasAutoAdjustments = true
        )
    }
}
