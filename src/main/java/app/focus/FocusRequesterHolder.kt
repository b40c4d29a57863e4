package app.focus

import androidx.compose.ui.focus.FocusRequester

/**
 * Holds the [FocusRequester] of a field whose focus ReleaseCoroutine gives up after its short
 * delay. Guess: releasing frees the requester's focus ([FocusRequester.freeFocus]).
 */
class FocusRequesterHolder(val focusRequester: FocusRequester) {

    companion object {
        /** Frees the focus that [holder]'s requester holds. */
        fun release(holder: FocusRequesterHolder) {
            holder.focusRequester.freeFocus()
        }
    }
}
