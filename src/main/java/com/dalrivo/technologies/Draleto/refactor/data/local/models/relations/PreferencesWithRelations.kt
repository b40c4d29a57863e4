/*
 * Converts preferences loaded together with their notification preferences into the Preferences
 * view model, handing each stored sub-preference to its own converter.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.relations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.OtherCardPreference
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.NotificationPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences

/**
 * Both parts are nullable here, but conversion succeeds only when notificationPreferences is the
 * missing one.
 */
data class PreferencesWithRelations(
    val preferencesModel: PreferencesModel?,
    val notificationPreferences: NotificationPreferencesModel?,
) {
    /**
     * preferencesModel and its caloriesAndMacrosPreferencesModel must be non-null, because the !!
     * dereferences throw NullPointerException otherwise, so a result with an empty uid is never
     * returned. Water, fast, steps and notification preferences may come out null. Null meal
     * suggestion filters become an empty ArrayList, and null other-card preferences fall back to
     * OtherCardPreference defaults.
     */
    fun toPreferences(): Preferences {
        return Preferences(
            uid = preferencesModel?.uid ?: "",
            waterPreferences = this.preferencesModel?.waterPreferences?.toWaterPreferences(),
            caloriesAndMacrosPreference =
                this.preferencesModel?.caloriesAndMacrosPreferencesModel?.toCaloresAndMacrosPreferences()!!,
            exercisePreferences = this.preferencesModel!!.exercisePreferences.toExercisePreferences(),
            notificationPreferences = this.notificationPreferences?.toNotificationPreferences(),
            metricPreferences = this.preferencesModel!!.metricPreferences.toMetricPreferences(),
            fastPreferences = this.preferencesModel!!.fastPrefencesModel?.toFastPreferences(),
            stepsPreferences = this.preferencesModel?.stepsPreferences?.toStepsPreferences(),
            mealSuggestionFilterPreferences = ArrayList(this.preferencesModel!!.mealSuggestionFilterPreferences
                ?: emptyList()),
            otherCardsPreferences = this.preferencesModel?.otherCardsPreferences
                ?: OtherCardPreference.defaultOtherCardPreferences()
        )
    }
}
