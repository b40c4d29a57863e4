/*
 * Applies the exercise editor's writes to a day's record and keeps that day's calorie, macro and
 * micronutrient targets in step with its exercises. save dispatches on the operation. New
 * exercises go straight to addExercise. Edits first take the stored exercise off the day and then
 * add the edited copy. Repetitions are created or removed through use cases that rewrite the days
 * they cover. addExercise reads the record, appends the exercise, recomputes the targets, saves
 * both, starts a background burned-calorie write to HealthConnectRepository and returns the
 * re-read record. save and delete print and swallow failures but rethrow cancellation.
 */
package app.exercise2

import android.content.Context
import app.analytics.events.ExerciseUIState
import app.compose3.StringFormatter
import app.exercise.actions.AddExercise
import app.exercise.actions.DeleteAllDays
import app.exercise.actions.DeleteExercise
import app.exercise.actions.DeleteSingleDay
import app.exercise.actions.ExerciseOperation
import app.exercise.actions.RemoveRepetition
import app.exercise.actions.SaveRepetitiveExercise
import app.exercise.actions.UpdateExercise
import app.exercise.actions.UpdateSingleDay
import app.usecase.ExerciseCalorieSync
import app.usecase.RepetitiveExerciseSync2
import app.usecase.RepetitiveExerciseUploadLambda
import app.usecase.UpdateRepetitiveExerciseUseCase
import app.util.UnitConverter
import app.notifications4.DateUtils
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.HealthConnectRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.compareToToday
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreferenceWeekDay
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExerciseRecordUpdater(
    private val repository: DailyRecordRepository2,
    private val userRepository: UserRepository2,
    private val context: Context,
    val userSession: DailyRecordSync,
    val syncManager: HealthConnectRepository
) {

    /**
     * Requires getDailyRecord to answer Success with a non-null record; any other answer fails the
     * cast or the !! and throws out of this method.
     */
    suspend fun addExercise(
        user: User,
        exercise: SingleExercise,
        date: Date
    ): Response<DailyRecord?> {
        val result = repository.getDailyRecord(date)
        val dailyRecord = (result as Response.Success<DailyRecord?>).data!!

        // The exercise is appended before the sums below, so burnedCaloriesByUserBefore already
        // includes it: with 200 kcal stored and 150 kcal added it is 350.
        dailyRecord.exercises.add(exercise)

        val burnedCaloriesByUserBefore = dailyRecord.exercises
            .filterIsInstance<SingleExercise>()
            .sumOf { it.burnedCalories }

        val burnedCaloriesByOthersBefore = dailyRecord.fetchSyncExercise().sumOf { it.burnedCalories }

        // dayData is null when there are no preferences, no calorie cycling, or cycling is
        // disabled; that null picks the non-cycling formulas in both branches.
        val dayData = user.preferences?.caloriesAndMacrosPreference?.calorieCycling
            ?.takeIf { it.isEnabled }?.dayDataFor(date)

        // Days before today take the first branch and build on the record's stored target; today
        // and later days take the second, which rebuilds the target from the goal.
        val todayResult = compareToToday(DateUtils.startOfDay(date))

        if (todayResult < 0) {
            // anterior a hoy
            repository.saveExercise(
                user = user,
                exercise = exercise,
                dailyRecord = date
            )

            // With cycling, the target is the day's cycling target plus every burned calorie: 1800
            // + 350 + 100 = 2250. Without it, only the new exercise is added to the stored target:
            // 2000 + 150 = 2150.
            val newTargetCalories =
                if (dayData != null) {
                    dayData.targetCalories + burnedCaloriesByUserBefore + burnedCaloriesByOthersBefore
                } else {
                    exercise.burnedCalories + dailyRecord.mealProgress.targetCalories
                }

            dailyRecord.mealProgress.targetCalories = newTargetCalories

            // Macros are recalculated from the updated target, so the target must be assigned
            // above before this call.
            val macros = CaloriesAndMacrosPreferences.recalculateMacros(
                user = user,
                targetCalories = dailyRecord.mealProgress.targetCalories,
                context = context,
                calorieCyclingData = dayData
            )

            dailyRecord.mealProgress.targetProteins = macros.first
            dailyRecord.mealProgress.targetCarbs = macros.second
            dailyRecord.mealProgress.targetFats = macros.third

            // Micronutrient targets are derived from the final calorie target and must be computed
            // after it is set.
            val micronutrients = DailyRecordModel.calculateExtraMacros(user, dailyRecord.mealProgress.targetCalories)
            dailyRecord.mealProgress.targetFiber = micronutrients.targetFiber
            dailyRecord.mealProgress.targetSugars = micronutrients.targetSugars
            dailyRecord.mealProgress.targetSodium = micronutrients.targetSodium
            dailyRecord.mealProgress.targetSalt = micronutrients.targetSalt
            dailyRecord.mealProgress.targetSaturatedFats = micronutrients.targetSaturatedFats
            dailyRecord.mealProgress.targetTransFat = micronutrients.targetTransFats

            repository.saveDailyRecord(dailyRecord)
        } else {
            // Must run before caloriesGoal is read below, which takes the goal it computes for
            // this record. This branch requires non-null user preferences.
            user.preferences!!.caloriesAndMacrosPreference.calculateGoalCalories(user, dailyRecord)

            println("caloriesGoal " + user.preferences!!.caloriesAndMacrosPreference.caloriesGoal + " totalBurnedCaloriesBefore " + burnedCaloriesByUserBefore)

            val baseGoal = dayData?.targetCalories ?: user.preferences!!.caloriesAndMacrosPreference.caloriesGoal

            // Example: a goal of 2000 with 350 kcal burned by the user and 100 by synced exercises
            // gives 2450.
            val newTargetCalories = baseGoal + burnedCaloriesByUserBefore + burnedCaloriesByOthersBefore

            // The macros are only applied when calorie cycling is active; otherwise the preference
            // goals below are used unchanged.
            val macros = CaloriesAndMacrosPreferences.recalculateMacros(
                user = user,
                targetCalories = newTargetCalories,
                context = context,
                calorieCyclingData = dayData
            )

            repository.saveExercise(
                user = user,
                exercise = exercise,
                dailyRecord = date
            )

            val improvePreferences = StringFormatter.requireCaloriesAndMacrosPreferences(user)

            dailyRecord.mealProgress.targetCalories = newTargetCalories
            dailyRecord.mealProgress.targetProteins = if (dayData != null) macros.first else improvePreferences.proteinsGoal
            dailyRecord.mealProgress.targetCarbs = if (dayData != null) macros.second else improvePreferences.carbsGoal
            dailyRecord.mealProgress.targetFats = if (dayData != null) macros.third else improvePreferences.fatsGoal

            val micronutrients = DailyRecordModel.calculateExtraMacros(user, dailyRecord.mealProgress.targetCalories)
            dailyRecord.mealProgress.targetFiber = micronutrients.targetFiber
            dailyRecord.mealProgress.targetSugars = micronutrients.targetSugars
            dailyRecord.mealProgress.targetSodium = micronutrients.targetSodium
            dailyRecord.mealProgress.targetSalt = micronutrients.targetSalt
            dailyRecord.mealProgress.targetSaturatedFats = micronutrients.targetSaturatedFats
            dailyRecord.mealProgress.targetTransFat = micronutrients.targetTransFats

            repository.saveDailyRecord(dailyRecord)
        }

        // Launched in a new scope that is not awaited, so the method returns without waiting for
        // this write and errors in it do not reach the caller.
        CoroutineScope(Dispatchers.IO).launch {
            syncManager.saveExerciseBurnCalories(exercise, date)
        }

        // Re-reads the record so the caller gets the saved state rather than the in-memory copy
        // changed above.
        return repository.getDailyRecord(date)
    }

    /**
     * Makes the write that the exercise editor asks for ([operation]) with the exercise as [state]
     * edits it, on the day [date] whose record is [dailyRecordId]: a new exercise is added, an
     * edited one replaces the stored one (the day's targets follow both), and a repetition is saved
     * over its days or removed.
     */
    suspend fun save(operation: ExerciseOperation, user: User?, state: ExerciseUIState, date: Date, dailyRecordId: String?) {
        try {
            // With no user given and no current user, the !! throws and the catch below swallows
            // it, so nothing is saved.
            val currentUser = user ?: userRepository.getCurrentUser()!!
            val stored = state.exercise as SingleExercise
            val edited = editedExercise(state, stored)
            when (operation) {
                // The record id falls back to the stored exercise's, and the registration date
                // becomes the day being edited.
                AddExercise -> addExercise(
                    currentUser,
                    edited.copy(dailyRecordID = dailyRecordId ?: stored.dailyRecordID, registritationDateUTC = date),
                    date,
                )
                // The stored version is taken off first so the day's targets stop counting its
                // calories before the edited copy's calories are added.
                UpdateExercise, UpdateSingleDay -> {
                    removeFromDay(stored, date)
                    addExercise(currentUser, edited, date)
                }
                SaveRepetitiveExercise -> {
                    // A plain exercise becomes the day's instance of its new repetition.
                    removeFromDay(stored, date)
                    // An existing repetition keeps its uid so it is updated in place; a new one
                    // gets a random UUID. Each selected day carries the edited calories, and a day
                    // whose value is 3 becomes weekDay 2.
                    val preference = RepetitiveExercisePreference.create(
                        uid = state.repetitiveExercisePreferencesInitial?.uid ?: UUID.randomUUID().toString(),
                        // weekDay 0 is Monday, as the editor reads it back.
                        weekDay = state.selectedDays.map { RepetitiveExercisePreferenceWeekDay(it.value - 1, edited.burnedCalories) },
                        singleExercise = edited.copy(repetitiveExercisePreferenceUID = null),
                        isWeeklyCalorieDistributionEnabled = state.isWeeklyDistributeEnabled,
                    )
                    // The preference is applied through the use case and then handed to the upload
                    // lambda, which is invoked at once with a date computed from the current time.
                    val updateRepetitiveExercise = UpdateRepetitiveExerciseUseCase(userSession, repository, userRepository)
                    updateRepetitiveExercise(preference)
                    RepetitiveExerciseUploadLambda(
                        updateRepetitiveExercise, preference, currentUser, DateUtils.addDays(150, Date()),
                    )()
                }
                // Without an initial preference only the day's copy is replaced. The new uniqueID
                // and cleared preference uid detach the re-added exercise from the removed
                // repetition.
                RemoveRepetition -> {
                    state.repetitiveExercisePreferencesInitial?.let { removeRepetition(it) }
                    // The day keeps the exercise, now on its own.
                    removeFromDay(stored, date)
                    addExercise(
                        currentUser,
                        edited.copy(uniqueID = UUID.randomUUID().toString(), repetitiveExercisePreferenceUID = null),
                        date,
                    )
                }
                // delete catches its own failures, so the catch below never sees them.
                DeleteExercise, DeleteSingleDay, DeleteAllDays -> delete(operation, state, date, dailyRecordId)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates. Every other
            // failure is only printed, and the caller gets no signal that nothing was saved.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }

    /**
     * Removes the exercise in [state] from the day [date] (the day's targets follow), and with
     * [DeleteAllDays] its repetition on every day.
     */
    suspend fun delete(operation: ExerciseOperation, state: ExerciseUIState, date: Date, dailyRecordId: String?) {
        try {
            // Only DeleteAllDays clears the repetition on every day. All three delete operations
            // still take the exercise off the given day afterwards.
            if (operation == DeleteAllDays) {
                state.repetitiveExercisePreferencesInitial?.let { removeRepetition(it) }
            }
            removeFromDay(state.exercise as SingleExercise, date)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }

    /** [stored] with the duration (minutes), unit and calories (kcal, per day) that [state] holds. */
    private fun editedExercise(state: ExerciseUIState, stored: SingleExercise): SingleExercise {
        // With weekly distribution the calories come from the weekly value, otherwise from the
        // parsed text. Kilojoule input is divided by 4.184, so 836.8 kJ is stored as 200 kcal.
        val calories = if (state.isWeeklyDistributeEnabled) state.weeklyCalories() else UnitConverter.parseNumber(state.caloriesText)
        return stored.copy(
            duration = state.durationMinutes(),
            timeUnit = state.durationUnit.value,
            burnedCalories = if (state.isKJ) calories / 4.184 else calories,
        )
    }

    /** Takes [exercise] off the day's record and recalculates the day's targets without it. */
    private suspend fun removeFromDay(exercise: SingleExercise, date: Date) =
        ExerciseCalorieSync(repository, userRepository, context, userSession, syncManager).updateDailyCalories(date, listOf(exercise))

    /** Removes the repetition [preference] and the exercises it generated (an empty week). */
    private suspend fun removeRepetition(preference: RepetitiveExercisePreference) =
        RepetitiveExerciseSync2(userSession, repository, userRepository).syncRepetitiveExercise(preference.copy(weekDays = emptyList()))
}
