package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * An entry whose enabled flag the screen keeps in Compose state: [SyncValueCoroutine] copies
 * [isEnabled] into the local switch state, and [ObserveBooleanCoroutine] pushes the switch back into
 * [enabledState]. Guess: the flag starts as [enabled] and only these two change or read it.
 */
class BarEntry<T>(enabled: Boolean) {
    val enabledState: MutableState<Boolean> = mutableStateOf(enabled)

    fun isEnabled(): Boolean = enabledState.value
}
