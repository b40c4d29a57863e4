package app.calorie

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Solicita o fechamento quando há um pedido pendente e a tela não está salvando nem ativada.
 */
suspend fun closeRequestSuspendLambda(
    onClose: (CalorieCyclingEventType) -> Unit,
    flagState: MutableState<Boolean>,
    uiState: State<CalorieMacroTrackingUiState>
) {
    // A pending close waits while saving is in progress or tracking is enabled and fires on a
    // later call once both clear.
    if (flagState.value && !uiState.value.isSaving && !uiState.value.isEnabled) {
        // Cleared before the callback so the same request closes only once.
        flagState.value = false
        onClose(CalorieCyclingEventType.CLOSE)
    }
}
