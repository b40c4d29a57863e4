/*
 * After a two-second delay, reads the Health Connect preferences and emits whether exercise sync
 * is enabled into a LiveData scope, logging each step.
 */
package app.plan.coroutines

import android.util.Log
import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal class HealthConnectExerciseFlow(
    private val viewModel: PlanViewModel,
) {
    suspend fun collect(scope: LiveDataScope<Boolean>) {
        delay(2000L)
        Log.d("HealthConnect", "----------------------")
        Log.d("HealthConnect", "validatePermissionsEnabledOfHealthConnect")
        // first() suspends until the preferences flow emits once, then uses only that value.
        val isExerciseEnabled = viewModel.healthConnectRepository.healthConnectPrefs.first().isExerciseSyncEnabled
        Log.d("HealthConnect", " isExerciseEnabled $isExerciseEnabled")
        scope.emit(isExerciseEnabled)
    }
}
