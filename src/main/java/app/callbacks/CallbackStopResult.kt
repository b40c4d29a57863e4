package app.callbacks

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult

/** Returned by the start effect: on stop or dispose the back callback and the active flag are switched off together. */
class CallbackStopResult(
    private val scope: LifecycleStartStopEffectScope,
    private val holder: CallbackHolder
) : LifecycleStopOrDisposeEffectResult {

    override fun runStopOrDisposeEffect() {
        holder.callback.isEnabled = false
        holder.controller.setActive(false)
    }
}
