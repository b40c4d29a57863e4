/*
 * Holds one logged exercise entry as a serializable value that extends CustomExercise, and
 * converts it to a storage model and to a search-menu row. Instances are usually built through
 * create, whose defaults supply a random UUID, the current time for both dates, and zeros, empty
 * strings or null elsewhere. buildRepetitiveInstanceUniqueId joins a preference id and a daily
 * record id into one key, and getDrawableId maps the category to an icon.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import exerciseicons.ExerciseIconMap
import java.io.Serializable
import java.util.Date
import java.util.UUID

/**
 * Every constructor parameter except the last two overrides a CustomExercise property and is also
 * passed to the superclass constructor; registritationDateUTC and repetitiveExercisePreferenceUID
 * exist only here.
 */
data class SingleExercise(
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
    var registritationDateUTC: Date,
    val repetitiveExercisePreferenceUID: String?
) : CustomExercise(
    uid, uniqueID, dailyRecordID, creationDateUTC, isStrength, burnedCalories, objectID, name, category, duration, timeUnit, met
), Serializable{
    companion object {
        /**
         * Defaults are evaluated on each call, so two calls without uniqueID get different UUIDs,
         * and each of the two dates gets its own Date() at call time.
         */
        fun create(
            uid: Int = 0,
            uniqueID: String = UUID.randomUUID().toString(),
            dailyRecordID: String = "",
            creationDateUTC: Date = Date(),
            isStrength: Boolean = false,
            burnedCalories: Double = 0.0,
            objectID: String = "",
            name: String = "",
            category: String = "",
            duration: Double = 0.0,
            timeUnit: Int = 0,
            met: Double = 0.0,
            registritationDateUTC: Date = Date(),
            repetitiveExercisePreferenceUID: String? = null
        ): SingleExercise {
            return SingleExercise(
                uid,
                uniqueID,
                dailyRecordID,
                creationDateUTC,
                isStrength,
                burnedCalories,
                objectID,
                name,
                category,
                duration,
                timeUnit,
                met,
                registritationDateUTC,
                repetitiveExercisePreferenceUID
            )
        }
        /**
         * For example "p1" and "d7" give "p1_d7"; the same pair always yields the same id.
         */
        fun buildRepetitiveInstanceUniqueId(
            repetitiveExercisePreferenceUID: String,
            dailyRecordID: String
        ): String {
            return buildString {
                append(repetitiveExercisePreferenceUID)
                append("_")
                append(dailyRecordID)
            }
        }
    }
    /**
     * Returns the constant 2 whatever the instance's fields are.
     */
    fun getOrderPriority(): Int {
        return 2
    }

    // Looks up the icon by category, with "-" replaced by "_"; falls back to a default drawable
    fun getDrawableId(): Int {
        // For example the category "weight-lifting" becomes the key "weight_lifting".
        val key = category.replace("-", "_", ignoreCase = true)
        val icon = ExerciseIconMap.iconMap[key]
        // A category with no entry in the map yields the running drawable.
        return icon?.drawableRes ?: R.drawable.ic_exercise_type_running
    }

    /**
     * uid is left out of the model; every other field is passed by name.
     */
    fun toModel(): SingleExerciseModel {
        return SingleExerciseModel(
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
            met = met,
            registritationDateUTC = registritationDateUTC,
            repetitiveExercisePreferenceUID = repetitiveExercisePreferenceUID
        )
    }

    /**
     * The arguments are positional: the first two slots get 0 and "", and the last four get "".
     * The exercise's fields from dailyRecordID to met fill the middle, so uniqueID,
     * registritationDateUTC and repetitiveExercisePreferenceUID are not carried over.
     */
    fun toExerciseSearchMenu(): ExerciseSearchMenu =
        ExerciseSearchMenu(
            0,
            "",
            dailyRecordID,
            creationDateUTC,
            isStrength,
            burnedCalories,
            objectID,
            name,
            category,
            duration,
            timeUnit,
            met,
            "",
            "",
            "",
            ""
        )

}
