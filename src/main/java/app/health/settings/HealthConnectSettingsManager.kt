/*
 * Exposes the health-sync toggles kept in the health_settings Preferences DataStore as a typed
 * HealthConnectPrefs flow, and writes each toggle back one key at a time. Reads turn every store
 * snapshot into a fresh HealthConnectPrefs and fill any key never written with a fixed default.
 * Each setter runs its own DataStore edit transaction, so every dataFlow collector then receives
 * the updated snapshot. The companion keys hold the stored names that reads and writes share.
 */
package app.health.settings

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class HealthConnectSettingsManager(private val context: Context) {
    /**
     * Defaults apply only to absent keys: on an empty store exercise and lifestyle sync read as
     * true and every other flag reads as false, while an explicitly stored false stays false.
     */
    val dataFlow: Flow<HealthConnectPrefs> =
        context.healthSettingsDataStore.data
        .map { prefs ->
        HealthConnectPrefs(
            isExerciseSyncEnabled = prefs[exerciseSyncKey] ?: true,
            isExerciseAddToGoalEnabled = prefs[exerciseAddGoalKey] ?: false,
            isLifestyleSyncEnabled = prefs[lifestyleSyncKey] ?: true,
            isLifestyleAddToGoalEnabled = prefs[lifestyleAddGoalKey] ?: false,
            isStepsEnabled = prefs[stepsKey] ?: false,
            isWeightEnabled = prefs[weightKey] ?: false,
            isFatEnabled = prefs[fatKey] ?: false,
            isMeasuresEnabled = prefs[measuresKey] ?: false,
            isSleepEnabled = prefs[sleepKey] ?: false,
            isNutritionEnabled = prefs[nutritionKey] ?: false,
            isWaterEnabled = prefs[waterKey] ?: false,
            needMigrationForOldUsers = prefs[needMigrationForOldUsersKey] ?: false
        )
    }

    /**
     * first() takes the current snapshot and then stops collecting, so the result is a one-time
     * copy that later edits do not change.
     */
    suspend fun getDataOnce(): HealthConnectPrefs {
        return dataFlow.first()
    }

    /**
     * Only this setter logs; like the others it suspends until the edit transaction completes, and
     * the new value then reaches dataFlow.
     */
    suspend fun updateExerciseSync(enabled: Boolean) {
        Log.d("HealthConnectSettingsManager", "updateExerciseSync -> $enabled")
        context.healthSettingsDataStore.edit { prefs ->
            prefs[exerciseSyncKey] = enabled
        }
    }

    /**
     * Writing false stores the key explicitly, which reads the same as the default but leaves the
     * key present.
     */
    suspend fun setExerciseAddGoal(enabled: Boolean) {
        context.healthSettingsDataStore.edit { prefs ->
            prefs[exerciseAddGoalKey] = enabled
        }
    }

    suspend fun setLifestyleSync(enabled: Boolean) {
        context.healthSettingsDataStore.edit { prefs ->
            prefs[lifestyleSyncKey] = enabled
        }
    }

    suspend fun setLifestyleAddGoal(enabled: Boolean) {
        context.healthSettingsDataStore.edit { prefs ->
            prefs[lifestyleAddGoalKey] = enabled
        }
    }

    /**
     * Each setter edits a single key, so toggles written concurrently do not overwrite one
     * another.
     */
    suspend fun setSteps(enabled: Boolean) {
        context.healthSettingsDataStore.edit { prefs ->
            prefs[stepsKey] = enabled
        }

    }

    suspend fun setWeight(enabled: Boolean) {
        context.healthSettingsDataStore.edit { prefs ->
            prefs[weightKey] = enabled
        }
    }

    suspend fun setFat(enabled: Boolean) {
        context.healthSettingsDataStore.edit { prefs ->
            prefs[fatKey] = enabled
        }

    }

    suspend fun setSleep(enabled: Boolean) {
        context.healthSettingsDataStore.edit { prefs ->
            prefs[sleepKey] = enabled
        }
    }

    suspend fun setNutrition(enabled: Boolean) {
        context.healthSettingsDataStore.edit { prefs ->
            prefs[nutritionKey] = enabled
        }
    }

    suspend fun setWater(enabled: Boolean) {
        context.healthSettingsDataStore.edit { prefs ->
            prefs[waterKey] = enabled
        }
    }

    /**
     * The context the manager reads its store from; ObserveFlowLambda (exercise search) edits
     * healthSettingsDataStore through it directly.
     */
    val appContext: Context get() = context

    /**
     * These names are the identifiers stored on disk; renaming one leaves the old value unread,
     * and the flag falls back to its default.
     */
    companion object {
        val exerciseSyncKey = booleanPreferencesKey("exercise_sync")
        val exerciseAddGoalKey = booleanPreferencesKey("exercise_add_goal")
        val lifestyleSyncKey = booleanPreferencesKey("lifestyle_sync")
        val lifestyleAddGoalKey = booleanPreferencesKey("lifestyle_add_goal")
        val stepsKey = booleanPreferencesKey("steps")
        val weightKey = booleanPreferencesKey("weight")
        val fatKey = booleanPreferencesKey("fat")
        val measuresKey = booleanPreferencesKey("measures")
        val sleepKey = booleanPreferencesKey("sleep")
        val nutritionKey = booleanPreferencesKey("nutrition")
        val waterKey = booleanPreferencesKey("water")
        /**
         * Read into needMigrationForOldUsers and treated as false when absent.
         */
        val needMigrationForOldUsersKey = booleanPreferencesKey("need_migration_for_old_users")

    }
}
