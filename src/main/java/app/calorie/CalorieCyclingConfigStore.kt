package app.calorie

import app.calorie.CalorieMacroPlanner.toCalorieAndMacroTracking
import app.calorie.CalorieMacroPlanner.toCalorieCycling
import app.progress.usecase.WidgetWeightSource
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CalorieCycling

/**
 * The saved calorie cycling setup as the cycling sheet reads it: the current user's
 * caloriesAndMacrosPreference.calorieCycling, the setting [CalorieCyclingSaver] writes, turned into
 * a [CalorieMacroTrackingConfig] the way CalorieMacroPlanner.toCalorieAndMacroTracking turns it into
 * its own form (not a preset, no chosen days, no extra calories or carbs, the weekday plans as both
 * generated and saved plans). Null when there is no user or nothing is saved.
 */
internal class CalorieCyclingConfigStore(private val users: WidgetWeightSource) {
    suspend fun getCalorieMacroConfig(): CalorieMacroTrackingConfig? {
        val cycling = users.getCurrentUser()?.preferences?.caloriesAndMacrosPreference?.calorieCycling
            ?: return null
        return cycling.toCalorieAndMacroTracking().run {
            CalorieMacroTrackingConfig(
                isEnabled, mode, isUsingPreset, selectedDays, extraCalories, targetCarbs, generatedPlans, savedPlans,
            )
        }
    }
}

/** The sheet's view of the saved setup, read through the user source the view model already holds. */
internal val CalorieMacroViewModel.cyclingConfigStore: CalorieCyclingConfigStore
    get() = CalorieCyclingConfigStore(repository)

/**
 * [config] as the calorie cycling preference that [CalorieCyclingSaver] stores: each weekday's saved
 * plan (the baseline targets for a day without one), whether cycling is on and its mode, as
 * CalorieMacroPlanner.toCalorieCycling builds it.
 */
internal fun toCalorieCycling(config: CalorieMacroTrackingConfig): CalorieCycling =
    CalorieAndMacroTracking(
        config.isEnabled,
        config.mode,
        config.isUsingPreset,
        config.selectedDays,
        config.extraCalories,
        config.targetCarbs,
        config.generatedPlans,
        config.savedPlans,
    ).toCalorieCycling()
