/*
 * Saves the exercise being edited, choosing by action type between a single dated record and a
 * weekly repeating preference. A mutex on the view model lets only one save run, and a call made
 * while another holds it returns at once. The editor state is read once as a snapshot and the
 * loading flag is raised before writing, then cleared in finally. After the write, an analytics
 * event may be logged, a navigation event is sent and notifySaved is called. The companion helpers
 * turn the snapshot's text fields into exercise and preference objects.
 */
package app.analytics.events

import android.os.Bundle
import android.util.Log
import app.glide.singletons.AddRepetitionAction
import app.glide.singletons.EditExerciseAction
import app.glide.singletons.EditRepetitionAction
import app.glide.singletons.RemoveRepetitionAction
import app.glide.singletons.ReplaceExerciseAction
import app.notifications4.DateUtils
import app.glide.singletons.ExerciseSaveAction as UnitConverter
import com.bumptech.glide.convertEnergy
import com.bumptech.glide.parseDecimal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreferenceWeekDay
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.update

class PlanActivitySaver(
    private val viewModel: ExerciseSearchViewModel,
    private val user: User?,
    private val action: UnitConverter,
    private val date: Date?,
    private val uid: String?
) {

    suspend operator fun invoke() {
        // Another save is already running.
        if (!viewModel.saveMutex.tryLock()) return
        // Early returns inside this try still pass through finally, so the mutex is released once
        // it has been acquired.
        try {
            // Later branches read only this snapshot, so the isLoading change below does not show
            // up in it; only the finally block reads the live flow.
            val snapshot = viewModel.editorStateFlow.value
            val user = user ?: return
            val exercise = snapshot.exercise as? SingleExercise ?: return

            // Set only after the user and exercise checks pass, so a missing user or a non-single
            // exercise leaves the loading flag untouched.
            viewModel.editorState.update { it.copy(isLoading = true) }

            // A missing preferences or metric object counts as false.
            val isKj = user.preferences?.metricPreferences?.isKj == true

            // Needs an existing preference; without one it returns with loading already set, and
            // finally clears it. After the preference is passed to metricRepository, the exercise
            // is saved as a standalone record.
            if (action is RemoveRepetitionAction) {
                val currentPreference = snapshot.repetitivePreference ?: return
                viewModel.metricRepository(currentPreference)
                saveExercise(
                    uid = uid,
                    viewModel = viewModel,
                    user = user,
                    date = date,
                    exercise = exercise,
                    snapshot = snapshot,
                    isKj = isKj
                )
            } else if (action is EditExerciseAction) {
                // Keeps the exercise's current preference link while updating calories and
                // duration.
                val updatedExercise = snapshot.copyExercise(exercise, exercise.repetitiveExercisePreferenceUID, isKj)
                viewModel.exerciseRepository(user, updatedExercise, date)
            } else if (action is ReplaceExerciseAction) {
                // Prefers the snapshot's preference uid and falls back to the one already on the
                // exercise.
                val newUid = snapshot.repetitivePreference?.uid ?: exercise.repetitiveExercisePreferenceUID
                val updatedExercise = snapshot.copyExercise(exercise, newUid, isKj)
                viewModel.dataRepository(date, listOf(exercise))
                viewModel.userRepository(user, updatedExercise, date)
            } else if (action is EditRepetitionAction || action is AddRepetitionAction) {
                // Either toggle sends this to the preference path; with both off, the exercise is
                // saved as one record, as in the default branch.
                val shouldUseWeeklyFlow = snapshot.isWeeklyDistributeEnabled || snapshot.isRepetitiveExerciseEnabled
                if (shouldUseWeeklyFlow) {
                    // Editing reuses the existing preference uid when there is one; adding always
                    // gets a fresh UUID.
                    val preferenceUid = when (action) {
                        is EditRepetitionAction -> snapshot.repetitivePreference?.uid ?: UUID.randomUUID().toString()
                        else -> UUID.randomUUID().toString()
                    }
                    val previousPreference = snapshot.repetitivePreference
                    val newSchedule = snapshot.createPreference(exercise, preferenceUid, isKj)

                    // Only an edit of an existing preference goes to weekDayRepository; an add, or
                    // an edit with no prior preference, goes through dataRepository and then
                    // preferencesRepository.
                    if (action is EditRepetitionAction && previousPreference != null) {
                        viewModel.weekDayRepository(newSchedule)
                    } else {
                        viewModel.dataRepository(date, listOf(exercise))
                        viewModel.preferencesRepository(listOf(newSchedule), false)
                    }
                } else {
                    saveExercise(
                        uid = uid,
                        viewModel = viewModel,
                        user = user,
                        date = date,
                        exercise = exercise,
                        snapshot = snapshot,
                        isKj = isKj
                    )
                }
            } else {
                saveExercise(
                    uid = uid,
                    viewModel = viewModel,
                    user = user,
                    date = date,
                    exercise = exercise,
                    snapshot = snapshot,
                    isKj = isKj
                )
            }

            if (snapshot.state is BannerHelper) {
                val analytics = viewModel.planRepository
                val repeatWeekly = snapshot.isRepetitiveExerciseEnabled
                // True only when both toggles are on; for example, repeat on and distribute off
                // gives false.
                val distributeCaloriesEnabled = repeatWeekly && snapshot.isWeeklyDistributeEnabled
                val bundle = Bundle().apply {
                    putBoolean("repeatWeekly", repeatWeekly)
                    putBoolean("distributeCaloriesEnabled", distributeCaloriesEnabled)
                }
                Log.d("LogEvent", "======== logevent planActivitySaved $bundle =======")
                analytics.eventTracker.logEvent(bundle, "planActivitySaved")
            }

            val result = when (snapshot.state) {
                is AddFoodToMealFragment -> OpenRepetitiveExercisePreference
                else -> BackAction
            }
            // The trySend result is not checked, and notifySaved runs either way.
            viewModel.eventChannel.trySend(result)
            viewModel.notifySaved(uid)
        } finally {
            // Clear the loading flag unless the screen is already closing.
            if (viewModel.editorStateFlow.value.isLoading && viewModel.editorStateFlow.value.state !is Callback2) {
                viewModel.editorState.update { it.copy(isLoading = false) }
            }
            // Unlocked after the flag is cleared, so no other save starts while this one is still
            // finishing.
            viewModel.saveMutex.unlock()
        }
    }

    companion object {
        private suspend fun saveExercise(
            uid: String?,
            viewModel: ExerciseSearchViewModel,
            user: User,
            date: Date?,
            exercise: SingleExercise,
            snapshot: ExerciseUIState,
            isKj: Boolean
        ) {
            // A null uid skips the write without an error, yet invoke still sends its result and
            // calls notifySaved.
            if (uid == null) return
            val snapshotExercise = snapshot.copyExercise(exercise, null, isKj)
            // A fresh uniqueID on each call makes every save a new record, tied to the daily
            // record by uid and stamped with the current UTC time.
            val saveExercise = snapshotExercise.copy(
                uniqueID = UUID.randomUUID().toString(),
                dailyRecordID = uid,
                creationDateUTC = DateUtils.convertToUtc(Date())
            )
            viewModel.userRepository(user, saveExercise, date)
        }

        /**
         * Calories come from the text field and pass through convertEnergy when isKj is true; a
         * null preferenceUid leaves the exercise unlinked from any preference.
         */
        private fun ExerciseUIState.copyExercise(exercise: SingleExercise, preferenceUid: String?, isKj: Boolean) =
            exercise.copy(
                burnedCalories = caloriesText.parseDecimal().let { if (isKj) it.convertEnergy() else it },
                duration = durationMinutes(),
                timeUnit = durationUnit.value,
                repetitiveExercisePreferenceUID = preferenceUid
            )

        private fun ExerciseUIState.createPreference(
            exercise: SingleExercise,
            uid: String,
            isKj: Boolean
        ): RepetitiveExercisePreference {
            val savedExercise = copyExercise(exercise, uid, isKj).copy(
                uniqueID = UUID.randomUUID().toString(),
                creationDateUTC = DateUtils.convertToUtc(Date())
            )
            // Every selected day gets this same value: weeklyCalories() when distribution is on,
            // otherwise the calories typed in.
            val weeklyCalories = when {
                isWeeklyDistributeEnabled -> weeklyCalories().let { if (isKj) it.convertEnergy() else it }
                else -> caloriesText.parseDecimal().let { if (isKj) it.convertEnergy() else it }
            }
            // Each day's value is lowered by one, so a day with value 1 is stored as 0.
            val weekdays = selectedDays.map { day ->
                RepetitiveExercisePreferenceWeekDay(day.value - 1, weeklyCalories)
            }
            // The preference shares its uid with the repetitiveExercisePreferenceUID on
            // savedExercise, and its timestamp is the current UTC time in milliseconds.
            return RepetitiveExercisePreference.create(
                uid,
                weekdays,
                savedExercise,
                isWeeklyDistributeEnabled,
                DateUtils.convertToUtc(Date()).time
            )
        }
    }
}
