/*
 * Exercise is the serializable base for a day's exercise entries, and its methods branch on the
 * subtype with `is` checks. The companion builds the rows of a lazy list. It drops synced entries
 * the user deleted, sorts the rest by each subtype's order priority and sums their calories. It
 * then frames the rows with a header in front and a PlanMode row at the end. The instance methods
 * turn an entry into an export row or read its calories in the unit chosen in UserSession.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises

import android.content.Context
import app.meal.PhysicalActivityLevel
import app.permission.UserSession
import app.planner.ExerciseHeader as AcknowledgePurchaseLambda
import app.planner.ExerciseItem as CarbsOptions
import app.planner.ExerciseRow as ComposeStringUtils
import app.planner.ExerciseButton as PlanMode
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ExerciseExportExcel
import java.io.Serializable
import java.util.Date

/**
 * The properties are open so that subclasses can override them from their own constructors.
 */
open class Exercise(
    open var uid:Int,
    open var uniqueID: String,
    open var dailyRecordID: String,
    open var creationDateUTC: Date,
    open val isStrength: Boolean,
    open var burnedCalories :Double=0.0
) : Serializable {

    companion object {
        /**
         * This builds a plain Exercise, not a subtype, so toExerciseExportExcel throws for it
         * because only subtypes are matched there.
         */
        fun create(
            uid:Int = 0,
            uniqueID: String = "",
            dailyRecordID: String = "",
            creationDateUTC: Date = Date(),
            isStrength: Boolean = false,
            burnedCalories :Double=0.0
        ):Exercise {
            return Exercise(
                uid,
                uniqueID,
                dailyRecordID,
                creationDateUTC,
                isStrength,
                burnedCalories,
            )
        }
        /**
         * The resulting order is header, sorted item rows, then the PlanMode row.
         */
        fun toLazyColumnAdapter(exercises : List<Exercise>,dailyRecordID: String): List<ComposeStringUtils> {
            val itemTypes : MutableList<ComposeStringUtils> = mutableListOf()
            // deletedByUser is compared with `== true`, so a null flag keeps the entry.
            val filteredExercises = exercises.filterNot { it is SyncExercise && it.deletedByUser==true}
            var totalCaloriesExercise:Double = 0.0
            // sortedBy is stable, so entries with equal priority keep their input order; types not
            // listed sort as 0.
            filteredExercises.sortedBy {
                when (it) {
                    is SingleExercise -> it.getOrderPriority()
                    is SyncExercise -> it.orderPriority
                    is DefaultExercise -> it.orderPriority
                    is LifestyleExercise -> it.orderPriority
                    else -> 0
                }
            }.forEach { item ->
                totalCaloriesExercise+=if(item is SyncExercise) item.finalCalories else item.burnedCalories
                // Each entry's calories are added to the total: finalCalories for synced entries,
                // burnedCalories for the rest. For example, a 100 kcal entry and a synced one with
                // finalCalories 50 give 150.
                itemTypes.add(CarbsOptions(item))
            }

            // The flag is checked on the unfiltered list, so the header still learns that a synced
            // entry was deleted even though its row was hidden.
            itemTypes.add(0, AcknowledgePurchaseLambda(totalCaloriesExercise,exercises.any { if (it is SyncExercise) it.deletedByUser==true else false},dailyRecordID= dailyRecordID))
            itemTypes.add(PlanMode(dailyRecordID=dailyRecordID))
            return itemTypes
        }
    }
    /**
     * Failure.InconsistentData is thrown when this is none of the matched subtypes.
     */
    @Throws(Failure.InconsistentData::class)
    fun toExerciseExportExcel(context: Context): ExerciseExportExcel {
       println("EXERCISETYPE $this")
       // The first matching branch wins. A DefaultExercise takes its name from the
       // PhysicalActivityLevel entry whose value equals its level.
       val exercisePlanItem= when(this){
           is SingleExercise-> ExerciseExportExcel(name = name,value= this.duration?.toDouble()  , timeUnit = this.timeUnit,burnedCalories=this.burnedCalories)
           is RecurrentExercise-> ExerciseExportExcel(name = name, value = this.duration?.toDouble()   , timeUnit = this.timeUnit, burnedCalories=this.burnedCalories)
           // Si el nivel no coincide con ninguno se usa el texto por defecto
           is DefaultExercise-> ExerciseExportExcel(name = context.getString(PhysicalActivityLevel.entries.firstOrNull { it.value == this.physicalActivityLevel }?.stringResId ?: 2132084126), value = null, timeUnit = null, burnedCalories=this.burnedCalories)
           is SyncExercise-> ExerciseExportExcel(name = name,value= this.timeInterval?.toDouble()   , timeUnit = null,burnedCalories=this.burnedCalories)
           is LifestyleExercise-> ExerciseExportExcel(name = context.getString(R.string.LifestylePA_item), burnedCalories=this.burnedCalories, value = null, timeUnit = null)
           else -> throw Failure.InconsistentData()
       }
        return exercisePlanItem
    }

    /**
     * Obtiene el campo de las calorias sin importar el tipo de origen.
     */
    fun getBurnedCaloriesWithSelectedMetric(): Double {
        // Kilojoules are used only when a user is logged in and isKj is exactly true; a null user
        // or null preferences means kcal.
        val currentUser = UserSession.user
        val isKjUintActive = currentUser!= null
                && currentUser.preferences?.metricPreferences?.isKj == true

        return when (this) {
            is SyncExercise -> {
                // For synced entries, finalCalories is shown rather than burnedCalories.
                if (isKjUintActive) UnitConverter.caloriesToKilojoules(this.finalCalories)
                else this.finalCalories
            }

            else ->{
                if (isKjUintActive) UnitConverter.caloriesToKilojoules(this.burnedCalories)
                else this.burnedCalories
            }
        }
    }
    /**
     * Obtiene las calorías sin importar el tipo de origen y sin tomar en cuenta
     * las calorías sobreescritas por el usuario.
     */
    fun getBurnedCaloriesWithoutOverrideCaloriesInSelectedMetric(): Double {
        val currentUser = UserSession.user
        val isKjUintActive = currentUser!= null
                && currentUser.preferences?.metricPreferences?.isKj == true

        // Unlike getBurnedCaloriesWithSelectedMetric, synced entries here read burnedCalories
        // instead of finalCalories.
        return when (this) {
            is SyncExercise -> {
                if (isKjUintActive) UnitConverter.caloriesToKilojoules(this.burnedCalories)
                else this.burnedCalories
            }
            else ->{
                if (isKjUintActive) UnitConverter.caloriesToKilojoules(this.burnedCalories)
                else this.burnedCalories
            }
        }
    }

    /**
     * The kind SetSyncExerciseConfigUseCase compares when it drops entries: a synced activity's
     * Health Connect type ([SyncExercise.typeExerciseHealth], e.g. the NEAT type), "Lifestyle" for
     * the day's lifestyle entry, else null. Guess: "Lifestyle" names [LifestyleExercise].
     */
    val exerciseType: String?
        get() = when (this) {
            is SyncExercise -> typeExerciseHealth
            is LifestyleExercise -> "Lifestyle"
            else -> null
        }
}
