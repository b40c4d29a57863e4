package app.ui5

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/**
 * Focus effect driven by [isFocused] and [isImeShown].
 *
 * When the field is not focused, [isImeShown] is cleared. When it is focused and
 * `restoreOnFocus` is set, [isImeShown] is set; otherwise, if [isImeShown] is already
 * set, the focus manager is called with `true`.
 *
 * @param restoreOnFocus Whether to set [isImeShown] while focused.
 */
suspend fun ImeFocusEffect(
    restoreOnFocus: Boolean, focusOwner: FocusManager,
    isFocused: MutableState<Boolean>, isImeShown: MutableState<Boolean>
) {
    val focused = isFocused.value
    // Losing focus clears the flag, so the next focus starts unset.
    if (!focused) {
        isImeShown.value = false
        return
    }
    if (restoreOnFocus) {
        isImeShown.value = true
    } else {
        // Only a field already marked as shown gets the focus manager called; the cast assumes a
        // q_2 owner.
        if (isImeShown.value) focusOwner.clearFocus(true)
    }
}
