@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.ui.lambdas

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import click.ClickListener

/*
 * A legacy text field's state (Compose foundation's CoreTextField) under the names its compiled
 * lambdas read it by: PlannerLambda kind 0 (the field's onGloballyPositioned) and
 * MultiActionCallback kinds 0 and 1 (its back-key and D-pad handlers).
 */

/** The field's text layout ([LegacyTextFieldState.layoutResult]), or null before the first layout. */
internal fun LegacyTextFieldState.layoutHolder(): TextFieldLayoutHolder? = layoutResult?.let { TextFieldLayoutHolder(it) }

/** Which handles the field shows ([LegacyTextFieldState.handleState]). */
internal fun LegacyTextFieldState.selectionMode(): HandleState = handleState

/** [selectionMode] under the name the back-key handler reads. */
internal fun LegacyTextFieldState.mode(): HandleState = handleState

/** Whether the field has focus, in the call form the layout lambda uses. */
internal fun LegacyTextFieldState.hasFocus(): Boolean = hasFocus

/** The floating toolbar flag as a state ([LegacyTextFieldState.showFloatingToolbar]). */
internal val LegacyTextFieldState.showToolbar: MutableState<Boolean>
    get() = FlagState({ showFloatingToolbar }, { showFloatingToolbar = it })

/** The selection start handle flag as a state ([LegacyTextFieldState.showSelectionHandleStart]). */
internal val LegacyTextFieldState.showStartHandle: MutableState<Boolean>
    get() = FlagState({ showSelectionHandleStart }, { showSelectionHandleStart = it })

/** The selection end handle flag as a state ([LegacyTextFieldState.showSelectionHandleEnd]). */
internal val LegacyTextFieldState.showEndHandle: MutableState<Boolean>
    get() = FlagState({ showSelectionHandleEnd }, { showSelectionHandleEnd = it })

/** The D-pad centre's action: it shows the soft keyboard, as CoreTextField's D-pad handling does (guess). */
internal val LegacyTextFieldState.clickAction: ClickListener?
    get() = keyboardController?.let { controller ->
        object : ClickListener {
            override fun perform() = controller.show()
        }
    }

/** A field's text layout under the names the layout lambda reads: its coordinates and the layout itself. */
internal class TextFieldLayoutHolder(private val proxy: TextLayoutResultProxy) {
    /** The inner text field's coordinates ([TextLayoutResultProxy.innerTextFieldCoordinates]). */
    var innerCoordinates: LayoutCoordinates?
        get() = proxy.innerTextFieldCoordinates
        set(value) { proxy.innerTextFieldCoordinates = value }

    /** The decoration box's coordinates ([TextLayoutResultProxy.decorationBoxCoordinates]). */
    val outerCoordinates: LayoutCoordinates? get() = proxy.decorationBoxCoordinates

    /** The text layout itself ([TextLayoutResultProxy.value]). */
    val textLayout: TextLayoutResult get() = proxy.value
}

/** A Boolean flag of the state read and written through a [MutableState]. */
private class FlagState(private val read: () -> Boolean, private val write: (Boolean) -> Unit) : MutableState<Boolean> {
    override var value: Boolean
        get() = read()
        set(value) = write(value)

    override fun component1(): Boolean = value

    override fun component2(): (Boolean) -> Unit = { value = it }
}
