/*
 * A suspending callback that edits the Preferences DataStore healthSettingsDataStore, reached
 * through the setting manager's appContext, with SetMeasuresLambda(newValue) as the transform. The
 * edit call suspends until the change is written.
 */
package app.exercise.search

import kotlinx.coroutines.CoroutineScope
import app.health.settings.SetMeasuresLambda
import app.health.settings.healthSettingsDataStore
import androidx.datastore.preferences.core.edit as editData

class ObserveFlowLambda(
    val viewModel: HealthConnectViewModel,
    val newValue : Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.healthConnectSettingManager.appContext.healthSettingsDataStore.editData(SetMeasuresLambda(newValue))
    }
}
