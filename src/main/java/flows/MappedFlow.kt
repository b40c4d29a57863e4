package flows

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * The notification settings store's data as NotificationSettingsRepository's scheduler reads it: [upstream] with
 * its failures handed to [onError] (guess: the compiled form of `data.catch { ... }`, its handler a 3-arity lambda).
 */
class MappedFlow(
    private val upstream: Flow<Preferences>,
    private val onError: suspend FlowCollector<Preferences>.(Throwable) -> Unit,
) : Flow<Preferences> {
    override suspend fun collect(collector: FlowCollector<Preferences>) {
        upstream.catch(onError).collect(collector)
    }
}
