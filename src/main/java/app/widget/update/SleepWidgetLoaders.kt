package app.widget.update

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.SleepWidgetAndroid
import kotlinx.coroutines.flow.first

/**
 * The sleep widget's user load (SleepWidgetUpdate calls UserLoader(widget).load() as the weekly
 * widget does with its own UserLoader). Returns null when the repository has no user.
 */
fun UserLoader(widget: SleepWidgetAndroid): SleepUserLoader = SleepUserLoader(widget)

class SleepUserLoader(private val widget: SleepWidgetAndroid) {
    suspend fun load(): User? = widget.userRepository.getUser()
}

/** The sleep widget's Health Connect settings: the settings flow's first value. */
class HealthSettingsReader(private val widget: SleepWidgetAndroid) {
    suspend fun read(): HealthConnectPrefs = widget.healthConnectSettingsManager.dataFlow.first()
}

/**
 * The sleep widget's permission check (Health Connect usable and every sleep permission granted),
 * wrapped like the other loaders; the steps widget's StepsWidgetLoader does the same.
 */
class WidgetRefreshTask(
    private val widget: SleepWidgetAndroid,
    private val context: Context
) {
    suspend fun execute(): Boolean = widget.hasSleepPermissions(context)
}
