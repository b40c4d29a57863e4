/*
 * After DelayHelper's delay, releases the focus holder and then invokes onAction when it is
 * present; at runtime onAction must be a ClickListener, or the cast throws ClassCastException.
 */
package app.ui.lambdas2

import app.coroutines.DelayHelper
import app.focus.FocusRequesterHolder
import app.input.ClickAction
import app.input.ClickListener

class ReleaseCoroutine(
    private val focusRequester: FocusRequesterHolder,
    private val onAction: ClickAction?
) {
    suspend fun release() {
        DelayHelper.delay()
        FocusRequesterHolder.release(focusRequester)
        if (onAction != null) {
            (onAction as ClickListener).invoke()
        }
    }
}
