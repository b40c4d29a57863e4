package app.location.permission

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Binding 84 of the app component (one instance for the app): a flag that starts false, set by the
 * screens that hold it (MelbeTroViewModel marks its chat active).
 */
class FlagHolder {

    /** The flag; the component sets it to a flow starting at false. */
    lateinit var value: MutableStateFlow<Boolean>

    fun setActive(active: Boolean) {
        value.value = active
    }
}
