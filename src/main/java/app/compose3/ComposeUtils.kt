package app.compose3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Helpers that the Java (compiled-form) composables call: the progress screens' remembered flags
 * (ProgressDefaultProvider) and the looping list of LazyListRenderer.
 */
object ComposeUtils {

    /** A new snapshot state holding [value], as mutableStateOf(value) with the default policy. */
    @JvmStatic
    fun <T> stateOf(value: T): MutableState<T> = mutableStateOf(value)
}
