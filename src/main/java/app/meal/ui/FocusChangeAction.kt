package app.meal.ui

import androidx.compose.ui.focus.FocusState

/**
 * The remembered focus listener of a search field (the profile settings' search bar row): hands the row's focus
 * change on to [onFocusChange]. Guess: the callback takes whether the row now has focus. [kind] only tells which
 * call site built it.
 */
class FocusChangeAction(private val onFocusChange: (Any?) -> Any?, val kind: Int) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        onFocusChange(focusState.hasFocus)
    }
}
