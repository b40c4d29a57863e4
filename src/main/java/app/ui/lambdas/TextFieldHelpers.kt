@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui.lambdas

import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.foundation.text.ceilToIntPx as foundationCeilToIntPx

/**
 * The input-session helpers of a legacy text field, as Compose foundation's CoreTextField has them
 * (private there): they open and close the IME session of a [TextFieldState] and report the
 * focused rectangle to it.
 */
object TextFieldHelpers {
    /** Opens an input session for [state] and reports its focused rectangle. */
    fun startInputSession(
        textInputService: TextInputService,
        state: TextFieldState,
        value: TextFieldValue,
        imeOptions: ImeOptions,
        offsetMapping: OffsetMapping
    ) {
        state.inputSession = TextFieldDelegate.onFocus(
            textInputService,
            value,
            state.processor,
            imeOptions,
            state.onValueChange,
            state.onImeActionPerformed
        )
        notifyFocusedRect(state, value, offsetMapping)
    }

    /** Closes the input session of [state], if one is open. */
    fun endInputSession(state: TextFieldState) {
        state.inputSession?.let { session ->
            TextFieldDelegate.onBlur(session, state.processor, state.onValueChange)
        }
        state.inputSession = null
    }

    /** Tells the open input session where the focused text (the cursor or selection) is on screen. */
    fun notifyFocusedRect(state: TextFieldState, value: TextFieldValue, offsetMapping: OffsetMapping) {
        // Read without observation: a state read here would loop through onGloballyPositioned.
        Snapshot.withoutReadObservation {
            val layoutResult = state.layoutResult ?: return
            val inputSession = state.inputSession ?: return
            val layoutCoordinates = state.layoutCoordinates ?: return
            TextFieldDelegate.notifyFocusedRect(
                value,
                state.textDelegate,
                layoutResult.value,
                layoutCoordinates,
                inputSession,
                state.hasFocus,
                offsetMapping
            )
        }
    }

    /** Rounds a text size in pixels up to whole pixels. */
    fun ceilToIntPx(value: Float): Int = value.foundationCeilToIntPx()
}
