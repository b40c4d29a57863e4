package app.format

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * App-wide loading indicator: use cases turn it on around long work (migrations, copies of
 * meals) and the screens that collect [state] show a blocking spinner while it is true.
 */
class GlobalLoadingManager {

    private val _state = MutableStateFlow(false)
    val state: StateFlow<Boolean> = _state.asStateFlow()

    fun showLoading() {
        _state.value = true
    }

    fun hideLoading() {
        _state.value = false
    }

    /** [hideLoading] under the name DatabaseViewModel's progressState callers use (RecipeFetchFlowLambda). */
    fun hide() = hideLoading()
}
