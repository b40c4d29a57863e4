package plans

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * The error handler of NotificationSettingsRepository's [flows.MappedFlow], built as `(arity, kind, completion)` in
 * the compiled form. Guess: the usual DataStore handler, a read failure (IOException) emits empty preferences and any
 * other error is rethrown.
 */
class PlanUpdateContinuation(
    val arity: Int,
    val kind: Int,
    val completion: Any?,
) : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Preferences>, error: Throwable) {
        if (error is IOException) {
            collector.emit(emptyPreferences())
        } else {
            throw error
        }
    }
}
