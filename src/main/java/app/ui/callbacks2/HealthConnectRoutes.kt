package app.ui.callbacks2

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The two screens of HealthConnectScreen's back stack: it starts at [HealthConnectSettingsRoute];
 * [HealthConnectHelpRoute] is only reached by pushing it.
 */
@Serializable data object HealthConnectSettingsRoute : NavKey

@Serializable data object HealthConnectHelpRoute : NavKey
