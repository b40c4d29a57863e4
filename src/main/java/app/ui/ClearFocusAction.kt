/*
 * Clears focus through the FocusManager and runs onClear as one no-argument function. Building it
 * with (focusManager, onClear) clears focus first, while (onClear, focusManager) runs onClear
 * first.
 */
package app.ui

import androidx.compose.ui.focus.FocusManager

class ClearFocusAction private constructor(
    val type: Int,
    val onClear: () -> Unit,
    val focusManager: FocusManager
) : () -> Unit {

    constructor(onClear: () -> Unit, focusManager: FocusManager) : this(
        1,
        onClear,
        focusManager
    )

    constructor(focusManager: FocusManager, onClear: () -> Unit) : this(
        0,
        onClear,
        focusManager
    )

    override fun invoke() {
        if (type == 0) {
            focusManager.clearFocus()
            onClear()
        } else {
            onClear()
            focusManager.clearFocus()
        }
    }
}
