package app.parser.base

import android.os.Bundle
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.savedstate.serialization.encodeToSavedState
import kotlinx.serialization.SerializationStrategy

/**
 * Writes a value into [savedState] under [configuration]: a small copy of the savedstate library's
 * internal SavedStateEncoder, handing on to the public encodeToSavedState.
 */
class ConfigurationWriter(
    private val savedState: Bundle,
    private val configuration: SavedStateConfiguration,
) {
    /** Encodes [value] with [serializer] and puts the result into the bundle given at construction. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> writeValue(serializer: SerializationStrategy<T>, value: Any?) {
        savedState.putAll(encodeToSavedState(serializer, value as T, configuration))
    }
}
