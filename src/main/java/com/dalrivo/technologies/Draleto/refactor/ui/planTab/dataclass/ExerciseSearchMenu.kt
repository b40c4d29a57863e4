package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import android.content.Context
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.R
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.CustomExercise
import java.util.Date

/**
 * An exercise as the exercise search lists it (search results, recent and popular exercises).
 * [name] is the name it is listed under; the four localized names (Spanish or English, metric or
 * imperial units) are empty when the exercise has no name of its own for that language and units.
 * [timePerWeek] is kept for recurrent exercises.
 */
data class ExerciseSearchMenu(
    override var uid: Int,
    override var uniqueID: String,
    override var dailyRecordID: String,
    override var creationDateUTC: Date,
    override val isStrength: Boolean,
    override var burnedCalories: Double,
    override val objectID: String,
    override val name: String,
    override val category: String,
    override var duration: Double,
    override var timeUnit: Int,
    override val met: Double,
    val nameES: String,
    val nameImperialES: String,
    val nameEN: String,
    val nameImperialEN: String,
    var timePerWeek: Int = 0
) : CustomExercise(
    uid = uid,
    uniqueID = uniqueID,
    dailyRecordID = dailyRecordID,
    creationDateUTC = creationDateUTC,
    isStrength = isStrength,
    burnedCalories = burnedCalories,
    objectID = objectID,
    name = name,
    category = category,
    duration = duration,
    timeUnit = timeUnit,
    met = met
) {

    /**
     * The burned calories in the signed-in user's energy unit: kilojoules when the user's
     * preference is kJ, else kcal.
     */
    val burnedCaloriesWithSelectedMetric: Double
        get() {
            val isKj = UserSession.currentUser?.preferences?.metricPreferences?.isKj == true
            return if (isKj) UnitConverter.caloriesToKilojoules(burnedCalories) else burnedCalories
        }

    /**
     * The name for the user's language (English, else Spanish) and length units; a name the
     * exercise doesn't have falls back to the metric one of that language, then to [name].
     */
    fun fetchNameByLanguageAndMetric(isImperialLength: Boolean, isEnglish: Boolean): String {
        val candidates = when {
            isEnglish && isImperialLength -> listOf(nameImperialEN, nameEN)
            isEnglish -> listOf(nameEN)
            isImperialLength -> listOf(nameImperialES, nameES)
            else -> listOf(nameES)
        }
        return candidates.firstOrNull { it.isNotEmpty() } ?: name
    }

    /** The name the search list shows: in the user's database language and length units. */
    fun getDisplayName(context: Context): String {
        val user = UserSession.currentUser
        val language = user?.databaseLanguage ?: context.resources.configuration.locales[0].language
        val isImperialLength = user?.preferences?.metricPreferences?.isImperialLength == true
        return fetchNameByLanguageAndMetric(isImperialLength, language.equals("EN", ignoreCase = true))
    }

    /**
     * The list's icon for the exercise; exercises have no per-category icon here, so each shows
     * the exercise icon that SingleExercise falls back to.
     */
    val iconRes: Int
        get() = R.drawable.ic_exercise_type_running

    companion object {

        /**
         * The exercises that the search offers before anything is typed, each with its MET value
         * (Compendium of Physical Activities); durations and calories are filled in per user.
         */
        fun doFetchPopularExercises(): List<ExerciseSearchMenu> = listOf(
            popular("walking", "Caminar", "Walking", "walking", 3.5, false),
            popular("running", "Correr", "Running", "running", 9.8, false),
            popular("cycling", "Ciclismo", "Cycling", "cycling", 7.5, false),
            popular("swimming", "Natación", "Swimming", "swimming", 6.0, false),
            popular("strength_training", "Entrenamiento de fuerza", "Strength training", "strength", 5.0, true),
            popular("yoga", "Yoga", "Yoga", "yoga", 2.5, false)
        )

        private fun popular(
            objectID: String,
            name: String,
            nameEN: String,
            category: String,
            met: Double,
            isStrength: Boolean
        ) = ExerciseSearchMenu(
            0, objectID, "", Date(), isStrength, 0.0, objectID, name, category, 30.0, 0, met,
            name, "", nameEN, ""
        )
    }
}
