package belderia

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Belderia activity manager: the graph builds it (SwitchingProvider) and sets its [state];
 * BelderiaViewModel reads it as [activityFlow].
 */
class HealthConnectHolder {
    lateinit var state: MutableStateFlow<HealthConnectState>

    /** [state] as the view model reads it. */
    val activityFlow: StateFlow<HealthConnectState> get() = state
}
