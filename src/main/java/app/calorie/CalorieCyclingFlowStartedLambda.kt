package app.calorie

import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Envia o evento de início do fluxo de ciclagem apenas quando o fluxo está visível no intro
 * e o evento ainda não foi registrado.
 */
suspend fun calorieCyclingFlowStartedLambda(
    source: String?,
    viewModel: CalorieMacroViewModel,
    flagState: MutableState<Boolean>,
    uiState: State<CalorieMacroTrackingUiState>
) {
    // The flag makes the event fire at most once per flag lifetime; a null source never logs.
    if (!flagState.value && source != null) {
        if (uiState.value.isVisible && uiState.value.step == EditorMode.INTRO) {
            val analytics = viewModel.scope
            // Analytics failures are printed and swallowed so they cannot break the flow.
            try {
                val bundle = Bundle()
                bundle.putString("source", source)
                Log.d("LogEvent", " =========  calorieCyclingFlowStarted $bundle =====")
                analytics.getFirebaseAnalytics().logEvent(bundle, "calorieCyclingFlowStarted")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Set even when logging threw, so a failed attempt is not retried.
            flagState.value = true
        }
    }
}
