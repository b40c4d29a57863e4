package app.ui.callbacks2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences

/**
 * The automatic-adjustment toggle (ScreenCallback.setAutomaticAdjustment) writes the flag in its
 * Java setter form; the preferences hold it as the Kotlin property
 * [CaloriesAndMacrosPreferences.isAutomaticCaloriesAdjustmentEnabled].
 */
fun CaloriesAndMacrosPreferences.setAutomaticCaloriesAdjustmentEnabled(enabled: Boolean) {
    isAutomaticCaloriesAdjustmentEnabled = enabled
}
