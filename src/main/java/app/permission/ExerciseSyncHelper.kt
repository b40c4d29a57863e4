package app.permission

import android.content.Context
import app.notifications4.deepCopySerializable
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences

/**
 * The goal calories that health-synced exercises add to a day. A synced exercise counts while
 * the user has not deleted it, with its final calories (the user's override, else the synced
 * value), and only when the day's toggle for its kind is on: "neat" exercises under
 * addSyncNeatCaloriesToGoalEnabled, every other kind under addSyncWorkoutCaloriesToGoalEnabled.
 * The sync-exercise use cases snapshot the day before they edit its exercises and then move the
 * day's target by what the counted calories changed.
 */
object ExerciseSyncHelper {

    /** A deep copy of [record], taken before its exercises change. */
    fun copyRecord(record: DailyRecord): DailyRecord = record.deepCopySerializable()

    fun copyDailyRecord(record: DailyRecord): DailyRecord = copyRecord(record)

    /** The counted calories of the day's synced workouts (every kind but "neat"). */
    fun getExerciseCalories(record: DailyRecord): Double =
        if (record.addSyncWorkoutCaloriesToGoalEnabled == true) countedCalories(record) { it.typeExerciseHealth != NEAT } else 0.0

    /** The counted calories of the day's synced "neat" activity. */
    fun getNeatCalories(record: DailyRecord): Double =
        if (record.addSyncNeatCaloriesToGoalEnabled == true) countedCalories(record) { it.typeExerciseHealth == NEAT } else 0.0

    /**
     * Moves the day's calorie target by how much the counted synced calories changed since
     * [originalRecord], then its macro targets (the user's distribution for the new calories)
     * and each meal's share of them. Nothing changes when the counted calories are the same.
     */
    fun syncCalories(record: DailyRecord, user: User, context: Context, originalRecord: DailyRecord) {
        val before = getExerciseCalories(originalRecord) + getNeatCalories(originalRecord)
        val after = getExerciseCalories(record) + getNeatCalories(record)
        if (after == before) return
        val progress = record.mealProgress
        progress.targetCalories = (progress.targetCalories + after - before).coerceAtLeast(0.0)
        val (proteins, carbs, fats) = CaloriesAndMacrosPreferences.recalculateMacros(
            user,
            newCaloriesInput = progress.targetCalories,
            context = context,
            updatePreferenceGoals = false
        )
        progress.targetProteins = proteins
        progress.targetCarbs = carbs
        progress.targetFats = fats
        for (meal in progress.meals) {
            val target = Meal.createMeal(record, meal.mealTypeModel.id, user, context)
            meal.targetCalories = target.targetCalories
            meal.targetProteins = target.targetProteins
            meal.targetCarbs = target.targetCarbs
            meal.targetFats = target.targetFats
        }
    }

    fun updateGoalCalories(record: DailyRecord, user: User, context: Context, originalRecord: DailyRecord) =
        syncCalories(record, user, context, originalRecord)

    private fun countedCalories(record: DailyRecord, kind: (SyncExercise) -> Boolean): Double =
        record.fetchSyncExercise().filter { it.deletedByUser != true && kind(it) }.sumOf { it.finalCalories }

    private const val NEAT = "neat"
}
