package app.menu.coroutines

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A loading flag of the menu ([UserDataViewModel.mealTimeSource]): false until set, as its setters pass it. */
class LoadingFlag {
    private val flag = MutableStateFlow(false)

    /** The flag's current value and its changes. */
    val state: StateFlow<Boolean> get() = flag

    fun update(value: Boolean) {
        flag.value = value
    }

    /** [update] under the name the Health Connect sync calls. */
    fun execute(value: Boolean) = update(value)
}
