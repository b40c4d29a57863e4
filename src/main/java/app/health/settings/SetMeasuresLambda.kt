package app.health.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The edit of the health settings store that turns the body measures sync on or off: it writes
 * [enabled] under [HealthConnectSettingsManager.measuresKey], the key that dataFlow reads as
 * isMeasuresEnabled (ObserveFlowLambda runs it).
 */
class SetMeasuresLambda(private val enabled: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[HealthConnectSettingsManager.measuresKey] = enabled
    }
}
