/*
 * Wraps a capture scope so that invoking it suspends on its capture call.
 */
package app.plan

import app.ui5.CaptureScope

internal class CallbackInvoker(private val callback: CaptureScope) {
    suspend operator fun invoke() {
        callback.capture()
    }
}
