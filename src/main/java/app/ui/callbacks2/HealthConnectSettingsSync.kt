/*
 * Runs only when the sync flag is true. It builds a list of every Health Connect preference whose
 * pending value differs from the saved one, clears the view model's recurrent exercise, then takes
 * one of three paths. For automatic changes it logs the diff, sets result 54 and picks a reload
 * from the exercise and lifestyle transitions. For manual changes it sets a result from the saved
 * sync flags. Otherwise the screen finishes.
 */
package app.ui.callbacks2

import androidx.activity.ComponentActivity as ActivityRef
import android.util.Log
import app.exercise.search.HealthConnectViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Compares the edited Health Connect preferences with the saved ones, logs what changed and
 * starts the matching exercise resync, sets the activity result or closes the screen.
 */
internal class HealthConnectSettingsSync(
    private val syncViewModelRef: Ref.ObjectRef<HealthConnectViewModel>,
    private val manualChange: Boolean,
    private val activity: ActivityRef?,
    private val syncEnabled: MutableState<Boolean?>,
    private val pendingPrefs: MutableState<HealthConnectPrefs?>,
    private val savedPrefs: State<HealthConnectPrefs>,
    private val userFlow: State<User?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any value other than true, including null, stops here before the view model is touched.
        if (syncEnabled.value != true)
            return
        // With no pending edit both sides are the saved prefs, so every comparison is equal and
        // the list stays empty.
        val pending = pendingPrefs.value ?: savedPrefs.value
        val saved =
            savedPrefs.value
        // Each entry holds a key, then from as the pending value and to as the saved value, so
        // from -> to reads pending to saved; a key appears at most once, in the order below.
        val changedSettings = buildList {
            // Only the four sync and add-to-goal keys are read by the branch logic later; the
            // other seven only affect the log line and the empty check.
            if (pending.isExerciseSyncEnabled != saved.isExerciseSyncEnabled)
                add(
                    HealthConnectSettingChange(
                        key = "exercise_sync",
                        from = pending.isExerciseSyncEnabled,
                        to = saved.isExerciseSyncEnabled
                    )
                )
            if (pending.isExerciseAddToGoalEnabled != saved.isExerciseAddToGoalEnabled)
                add(
                    HealthConnectSettingChange(
                        key = "exercise_add_goal",
                        from = pending.isExerciseAddToGoalEnabled,
                        to = saved.isExerciseAddToGoalEnabled
                    )
                )
            if (pending.isLifestyleSyncEnabled != saved.isLifestyleSyncEnabled)
                add(
                    HealthConnectSettingChange(
                        key = "lifestyle_sync",
                        from = pending.isLifestyleSyncEnabled,
                        to = saved.isLifestyleSyncEnabled
                    )
                )
            if (pending.isLifestyleAddToGoalEnabled != saved.isLifestyleAddToGoalEnabled)
                add(
                    HealthConnectSettingChange(
                        key = "lifestyle_add_goal",
                        from = pending.isLifestyleAddToGoalEnabled,
                        to = saved.isLifestyleAddToGoalEnabled
                    )
                )
            // Steps, weight, fat, measures, sleep, nutrition and water use the positional form:
            // key, then from, then to.
            if (pending.isStepsEnabled != saved.isStepsEnabled)
                add(HealthConnectSettingChange("steps", pending.isStepsEnabled, saved.isStepsEnabled))
            if (pending.isWeightEnabled != saved.isWeightEnabled)
                add(HealthConnectSettingChange("weight", pending.isWeightEnabled, saved.isWeightEnabled))
            if (pending.isFatEnabled != saved.isFatEnabled)
                add(HealthConnectSettingChange("fat", pending.isFatEnabled, saved.isFatEnabled))
            if (pending.isMeasuresEnabled != saved.isMeasuresEnabled)
                add(
                    HealthConnectSettingChange(
                        "measures",
                        pending.isMeasuresEnabled,
                        saved.isMeasuresEnabled
                    )
                )
            if (pending.isSleepEnabled != saved.isSleepEnabled)
                add(HealthConnectSettingChange("sleep", pending.isSleepEnabled, saved.isSleepEnabled))
            if (pending.isNutritionEnabled != saved.isNutritionEnabled)
                add(
                    HealthConnectSettingChange(
                        "nutrition",
                        pending.isNutritionEnabled,
                        saved.isNutritionEnabled
                    )
                )
            if (pending.isWaterEnabled != saved.isWaterEnabled)
                add(
                    HealthConnectSettingChange(
                        "water",
                        pending.isWaterEnabled,
                        saved.isWaterEnabled
                    )
                )
        }

        // Cleared on every call that passes the enabled check, before any branch runs.
        syncViewModelRef.element.setRecurrentExercise(null)
        // Automatic changes go to the transition logic; manual calls go to the saved-flag logic
        // even with no changes; an unchanged automatic call just finishes.
        if (changedSettings.isNotEmpty() && !manualChange) {
            // Example log: exercise_sync: false -> true, steps: true -> false.
            Log.d("HealthConnect", "Settings changed: " + changedSettings.joinToString {  "${it.key}: ${it.from} -> ${it.to}" } )

            // A missing sync key becomes false -> false, which fails both the turned-on test
            // (!from && to) and the turned-off test (from && !to), so its arms are skipped.
            val exSync = changedSettings.firstOrNull { it.key == "exercise_sync" } ?: HealthConnectSettingChange(
                "exercise_sync",
                false,
                false
            )
            // Add-to-goal keys stay nullable; only their presence is checked, not their direction.
            val exAddGoal = changedSettings.firstOrNull { it.key == "exercise_add_goal" }
            val lifeSync = changedSettings.firstOrNull { it.key == "lifestyle_sync" } ?: HealthConnectSettingChange(
                "lifestyle_sync",
                false,
                false
            )
            val lifeAddGoal = changedSettings.firstOrNull { it.key == "lifestyle_add_goal" }
            // Set before the when, so result 54 stays set even when the else arm only finishes the
            // activity.
            activity?.setResult(54)

            // Arms are tried top to bottom, so the combined cases must precede the single ones
            // that would also match them. Example: exercise_sync false -> true with lifestyle
            // unchanged skips the first arm and loads exercises, or exercisesAndNeat when saved
            // lifestyle sync is on.
            when {
                // Exercise and lifestyle sync both go from off to on: both kinds reload for today.
                !exSync.from && (exSync.to) && !(lifeSync.from) && lifeSync.to -> {
                    syncViewModelRef.element.setUpdateExercise( true)
                    syncViewModelRef.element.loadExercisesForDate(
                        "exercisesAndNeat",
                        Date()
                    )
                }

                !exSync.from && (exSync.to) -> {
                    syncViewModelRef.element.setUpdateExercise( true)
                    // Lifestyle sync did not change here, so its saved flag decides whether neat
                    // data joins the reload.
                    if (!(savedPrefs.value.isLifestyleSyncEnabled)) {
                        syncViewModelRef.element.loadExercisesForDate(
                            "exercises",
                            Date()
                        )
                    } else {
                        syncViewModelRef.element.loadExercisesForDate(
                            "exercisesAndNeat",
                            Date()
                        )
                    }
                }

                // Only lifestyle sync turned on; the saved exercise flag picks neat or
                // exercisesAndNeat.
                !lifeSync.from && (lifeSync.to) -> {
                    syncViewModelRef.element.setUpdateExercise( true)
                    if (!(savedPrefs.value.isExerciseSyncEnabled)) {
                        syncViewModelRef.element.loadExercisesForDate(
                            "neat",
                            Date()
                        )
                    } else {
                        syncViewModelRef.element.loadExercisesForDate(
                            "exercisesAndNeat",
                            Date()
                        )
                    }
                }

                // Both sync kinds turned off: setExerciseDate gets today and the user's strength
                // flag; userFlow and its preferences must be non-null or !! throws.
                exSync.from && !(exSync.to) && lifeSync.from && !(lifeSync.to) -> {
                    syncViewModelRef.element.setUpdateExercise( true)
                    syncViewModelRef.element.setExerciseDate(
                        Date(),
                        userFlow.value!!.preferences!!.exercisePreferences.isStrength
                    )
                }

                // Exercise sync turned off: with saved lifestyle sync on only neat reloads, else
                // the same setExerciseDate call as above.
                exSync.from && !(exSync.to) -> {
                    syncViewModelRef.element.setUpdateExercise( true)
                    if ((savedPrefs.value.isLifestyleSyncEnabled)) {
                        syncViewModelRef.element.loadExercisesForDate(
                            "neat",
                            Date()
                        )
                    } else {
                        syncViewModelRef.element.setExerciseDate(
                            Date(),
                            userFlow.value!!.preferences!!.exercisePreferences.isStrength
                        )
                    }
                }

                // Lifestyle sync turned off: the arm above with exercise and neat swapped.
                lifeSync.from && !(lifeSync.to) -> {
                    syncViewModelRef.element.setUpdateExercise( true)
                    if ((savedPrefs.value.isExerciseSyncEnabled)) {
                        syncViewModelRef.element.loadExercisesForDate(
                            "exercises",
                            Date()
                        )
                    } else {
                        syncViewModelRef.element.setExerciseDate(
                            Date(),
                            userFlow.value!!.preferences!!.exercisePreferences.isStrength
                        )
                    }
                }

                // Reached only when neither sync key is in the list; both add-to-goal flags
                // changed, so both kinds reload.
                exAddGoal != null && lifeAddGoal != null -> {
                    syncViewModelRef.element.setUpdateExercise( true)
                    syncViewModelRef.element.loadExercisesForDate(
                        "exercisesAndNeat",
                        Date()
                    )
                }

                // Only exercise add-to-goal changed; the saved lifestyle flag adds neat to the
                // reload.
                exAddGoal != null -> {
                    syncViewModelRef.element.setUpdateExercise( true)
                    if (!(savedPrefs.value.isLifestyleSyncEnabled)) {
                        syncViewModelRef.element.loadExercisesForDate(
                            "exercises",
                            Date()
                        )
                    } else {
                        syncViewModelRef.element.loadExercisesForDate(
                            "exercisesAndNeat",
                            Date()
                        )
                    }
                }

                // Only lifestyle add-to-goal changed; the saved exercise flag adds exercises to
                // the reload.
                lifeAddGoal != null -> {
                    syncViewModelRef.element.setUpdateExercise( true)
                    if (!(savedPrefs.value.isExerciseSyncEnabled)) {
                        syncViewModelRef.element.loadExercisesForDate(
                            "neat",
                            Date()
                        )
                    } else {
                        syncViewModelRef.element.loadExercisesForDate(
                            "exercisesAndNeat",
                            Date()
                        )
                    }
                }

                else -> {
                    // Only keys such as steps or water changed: nothing reloads and the screen
                    // closes with result 54.
                    activity?.finish()
                }
            }
        } else if (manualChange) {
            // The result code depends only on the saved sync flags: 53 for both, 50 for exercise
            // only, 52 for lifestyle only, 51 for neither; any change triggers the matching load,
            // no change finishes.
            when {
                savedPrefs.value.isLifestyleSyncEnabled && savedPrefs.value.isExerciseSyncEnabled -> {
                    activity?.setResult(53)
                    if (changedSettings.isNotEmpty()) {
                        syncViewModelRef.element.setUpdateExercise( true)
                        syncViewModelRef.element.loadExercisesForDate(
                            "exercisesAndNeat",
                            Date()
                        )
                    } else {
                        activity?.finish()
                    }
                }

                savedPrefs.value.isExerciseSyncEnabled -> {
                    activity?.setResult(50)
                    if (changedSettings.isNotEmpty()) {
                        syncViewModelRef.element.setUpdateExercise( true)
                        syncViewModelRef.element.loadExercisesForDate(
                            "exercises",
                            Date()
                        )
                    } else {
                        activity?.finish()
                    }
                }

                savedPrefs.value.isLifestyleSyncEnabled -> {
                    activity?.setResult(52)
                    if (changedSettings.isNotEmpty()) {
                        syncViewModelRef.element.setUpdateExercise( true)
                        syncViewModelRef.element.loadExercisesForDate(
                            "neat",
                            Date()
                        )
                    } else {
                        activity?.finish()
                    }
                }

                else -> {
                    // With both syncs saved off, a change calls setExerciseDate for today and the
                    // user's strength flag; this arm leaves the update flag as it was.
                    activity?.setResult(51)
                    if (changedSettings.isNotEmpty()) {
                        syncViewModelRef.element.setExerciseDate(
                            Date(),
                            userFlow.value!!.preferences!!.exercisePreferences.isStrength
                        )
                    } else {
                        activity?.finish()
                    }
                }
            }
        } else {
            // Reached only when nothing changed and the call was automatic.
            activity?.finish()
        }
    }
}
