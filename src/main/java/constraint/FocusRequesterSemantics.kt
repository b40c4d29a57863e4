package constraint

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.requestFocus

/**
 * Attaches [focusRequester] to the node whose semantics [receiver] builds (SemanticsLambda): the
 * node's request-focus action moves focus through [focusRequester]. Guess: the compiled semantics
 * block of a focusable text field.
 */
fun applyFocusRequester(receiver: SemanticsPropertyReceiver, focusRequester: FocusRequester) {
    receiver.requestFocus {
        focusRequester.requestFocus()
        true
    }
}
