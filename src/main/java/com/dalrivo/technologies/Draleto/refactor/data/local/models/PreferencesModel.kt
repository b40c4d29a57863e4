package com.dalrivo.technologies.Draleto.refactor.data.local.models

import java.io.Serializable

/**
 * The user's preferences as stored (table PreferencesModel); the nested models are embedded
 * columns.
 */
data class PreferencesModel(
    val uid: String,
    val waterPreferences: WaterPreferencesModel?,
    val caloriesAndMacrosPreferencesModel: CaloriesAndMacrosPreferencesModel,
    val exercisePreferences: ExercisePreferencesModel,
    val metricPreferences: MetricPreferencesModel,
    val fastPrefencesModel: FastPreferencesModel?,
    val stepsPreferences: StepsPreferencesModel?,
    val mealSuggestionFilterPreferences: List<MealSuggestionFilterPreferences>?,
    val otherCardsPreferences: List<OtherCardPreference>?
) : Serializable
