/*
 * Acts as a Compose content lambda: when invoked with a Composer, it forwards its captured UI
 * state, toast state, callbacks and close action to m_2.c. The suppressions let this file use
 * members Kotlin would otherwise treat as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calorie

import androidx.compose.runtime.Composer
import app.format.ToastState
import app.ui.lambdas.LifestyleNextListener
import com.facebook.appevents.m_2
import androidx.compose.runtime.updateChangedFlags

class CalorieMacroTrackingAction(val uiState: CalorieMacroTrackingUiState, val toastState: ToastState, val callbacks: LifestyleNextListener, val onCloseParent: Function0<Unit>, changed: Int, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Both kind branches make the same call, so kind does not change the result.
        when (kind) {
            // updateChangedFlags(9) is passed each time, whatever value p2 holds.
            0 -> m_2.c(uiState, toastState, callbacks, onCloseParent, p1, updateChangedFlags(9))
            else -> m_2.c(uiState, toastState, callbacks, onCloseParent, p1, updateChangedFlags(9))
        }
    }
}
