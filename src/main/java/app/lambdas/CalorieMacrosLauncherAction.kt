package app.lambdas

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import app.measurement.FeatureProvider

/**
 * Opens the calorie and macro cycling screen through [calorieMacroTrackingLauncher]:
 * [kind] 0 opens it for editing, any other kind opens its settings.
 * [activity] is used as the context when present, [appContext] otherwise.
 */
class CalorieMacrosLauncherAction(
        private val calorieMacroTrackingLauncher: ManagedActivityResultLauncher<Intent, *>,
        private val activity: androidx.activity.ComponentActivity?,
        private val appContext: Context,
        private val kind: Int
) : Function0<Unit> {
    /**
     * Both kinds pass null as the options argument to the launcher.
     */
    override fun invoke() {
        when (kind) {
            0 ->
                    calorieMacroTrackingLauncher.b(
                            FeatureProvider.createCalorieMacrosIntent(
                                    activity ?: appContext,
                                    "launch_mode_edit",
                                    "macroEdit"
                            ),
                            null
                    )
            else ->
                    calorieMacroTrackingLauncher.b(
                            FeatureProvider.createCalorieMacrosIntent(
                                    activity ?: appContext,
                                    "launch_mode_open",
                                    "macroSettings"
                            ),
                            null
                    )
        }
    }
}
