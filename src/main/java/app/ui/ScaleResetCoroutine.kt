package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Coroutine block: once scale exceeds 1.15 while alpha is above zero, resets the animatable state and alpha.
fun scaleResetCoroutine(scale: MutableState<Float>, alpha: MutableState<Float>, animatable: MutableState<Long>): suspend CoroutineScope.() -> Unit = {
    if (scale.value > 1.15f && alpha.value > 0.0f) {
        // Resetting only while alpha is positive makes this run once per fade; after alpha hits
        // zero the condition stays false until alpha rises again.
        animatable.value = 0L
        alpha.value = 0.0f
    }
}
