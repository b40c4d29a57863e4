/*
 * Reads the current Health Connect settings once, suspending until the widget's settings manager
 * emits the first value of its data flow.
 */
package app.widget.update

import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.StepsWidgetAndroid
import kotlinx.coroutines.flow.first

class HealthConnectSettingsLoader(private val widget: StepsWidgetAndroid) {
    suspend fun load(): HealthConnectPrefs {
        val manager = widget.healthConnectSettingsManager
        return manager.dataFlow.first()
    }
}
