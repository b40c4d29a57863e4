package zalretec

import androidx.compose.ui.focus.FocusRequester

// Requests focus on the captured focus requester; each kind stands for a separate call site
class FocusRequestAction(
    val focusRequest: FocusRequester,
    val kind: Int
) : () -> Unit {

    /**
     * All three kinds do the same thing; the split only keeps call sites distinct.
     */
    override fun invoke() {
        if (kind == 0) {
            focusRequest.requestFocus()
            return
        }
        
        if (kind == 1) {
            focusRequest.requestFocus()
            return
        }
        
        focusRequest.requestFocus()
    }
}
