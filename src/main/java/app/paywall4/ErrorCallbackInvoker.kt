/*
 * Runs the wrapped callback when it is invoked from a coroutine.
 */
package app.paywall4

class ErrorCallbackInvoker(private val callback: () -> Unit) {

    suspend operator fun invoke() {
        callback()
    }

}
