/*
 * Models a deprecated exercise repeated a number of times per week on top of CustomExercise.
 * Per-session burnedCalories is spread over the seven days of a week, and that daily average is
 * optionally shown in kilojoules, using either the current session's settings or passed-in
 * Preferences. toModel produces the RecurrentExerciseModel used for storage, and
 * migrateToRepetitiveExercise builds the newer RepetitiveExercisePreference from the same values.
 * Equality is defined by name and weekly average, while hashing mixes every constructor field.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises

import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.RecurrentExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import app.notifications4.convertToUtc
import app.permission.UserSession
import java.util.Date
import java.util.UUID

@Deprecated("Replaced by RepetitiveExercisePreference, see migrateToRepetitiveExercise()")
data class RecurrentExercise(
    override var uid: Int = 0,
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
    var timePerWeek: Int
) : CustomExercise(
    uniqueID = uniqueID,
    dailyRecordID = dailyRecordID,
    creationDateUTC = creationDateUTC,
    burnedCalories = burnedCalories,
    uid = uid,
    objectID = objectID,
    name = name,
    category = category,
    duration = duration,
    timeUnit = timeUnit,
    met = met,
    isStrength = isStrength
) {

    /**
     * Daily average of weekly burn: 300 kcal done 3 times a week gives 900 / 7 ≈ 128.57;
     * timePerWeek of 0 gives 0.
     */
    val averageCalories: Double
        get() = (burnedCalories * timePerWeek) / 7

    val averageCaloriesWithSelectedMetric: Double
        get() = run {
            val currentSession = UserSession.currentUser
            // A missing user, preferences or metric preferences makes the null-safe chain fail the
            // == true test, so the result stays in kilocalories.
            val kj = currentSession?.preferences?.metricPreferences?.isKj == true
            // Repeats the averageCalories formula, so both must be edited together to stay in
            // step.
            val result = (burnedCalories * timePerWeek) / 7.0
            if (kj) UnitConverter.caloriesToKilojoules(result) else result
        }


    /**
     * Uses the caller's Preferences instead of the session; only the exact string "kj" converts,
     * and any other energyUnit returns kilocalories.
     */
    fun fetchCustomCaloriesWithSelectecMetric(
        preferences: Preferences
    ) = when (preferences.metricPreferences.energyUnit) {
        "kj" -> UnitConverter.caloriesToKilojoules(averageCalories)
        else -> averageCalories
    }

    /**
     * uid is not carried into the storage model; every other constructor field is passed by name.
     */
    fun toModel(): RecurrentExerciseModel {
        return RecurrentExerciseModel(
            uniqueID = uniqueID,
            dailyRecordID = dailyRecordID,
            creationDateUTC = creationDateUTC,
            burnedCalories = burnedCalories,
            isStrength = isStrength,
            objectID = objectID,
            name = name,
            category = category,
            duration = duration,
            timeUnit = timeUnit,
            met = met,
            timePerWeek = timePerWeek,
        )
    }

    /**
     * IDs, uid and dates are ignored, and averages compare as exact Doubles: 200 kcal at 7 times
     * and 350 kcal at 4 times both average 200, so same-named entries with those values are equal.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is RecurrentExercise &&
                name == other.name &&
                averageCalories == other.averageCalories

    /**
     * Int fields are added directly, and the others contribute their hashCode.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + uniqueID.hashCode()
        result = 31 * result + dailyRecordID.hashCode()
        result = 31 * result + creationDateUTC.hashCode()
        result = 31 * result + isStrength.hashCode()
        result = 31 * result + burnedCalories.hashCode()
        result = 31 * result + objectID.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + timeUnit
        result = 31 * result + met.hashCode()
        result = 31 * result + timePerWeek
        return result
    }

    /**
     * uniqueID is left out, and the derived averageCalories is appended.
     */
    override fun toString(): String {
        return "RecurrentExercise(uid=$uid, dailyRecordID='$dailyRecordID', creationDateUTC=$creationDateUTC, " +
                "isStrength=$isStrength, burnedCalories=$burnedCalories, objectID='$objectID', name='$name', " +
                "category='$category', duration=$duration, timeUnit=$timeUnit, met=$met, " +
                "timePerWeek=$timePerWeek, averageCalories=$averageCalories)"
    }

    /**
     * Returns a new preference and leaves this object unchanged.
     */
    fun migrateToRepetitiveExercise(): RepetitiveExercisePreference {
        // The preference and its prototype exercise share the same ID
        val repetitiveExerciseID = UUID.randomUUID().toString()
        // The prototype SingleExercise gets its own fresh uniqueID, keeps this entry's
        // dailyRecordID, creation date and calorie values, and points back through
        // repetitiveExercisePreferenceUID; its registration time and the preference's creation
        // time both come from convertToUtc of the current moment.
        return RepetitiveExercisePreference(
            uid = repetitiveExerciseID,
            weekDays = (0 until timePerWeek).map {
                RepetitiveExercisePreferenceWeekDay(
                    weekDay = it,
                    burnedCalories = averageCalories
                )
            },
            singleExercise = SingleExercise(
                uniqueID = UUID.randomUUID().toString(),
                dailyRecordID = dailyRecordID,
                creationDateUTC = creationDateUTC,
                burnedCalories = burnedCalories,
                isStrength = isStrength,
                objectID = objectID,
                name = name,
                category = category,
                duration = duration,
                timeUnit = timeUnit,
                met = met,
                registritationDateUTC = convertToUtc(Date()),
                repetitiveExercisePreferenceUID = repetitiveExerciseID
            ),
            isWeeklyCalorieDistributionEnabled = true,
            creationDateUTC = convertToUtc(Date()).time
        )
    }


}
