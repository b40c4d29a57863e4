/*
 * Wraps a callback so it can be called as a suspending function.
 */
package app.paywall4

class SuccessCallbackInvoker(private val callback: () -> Unit) {

    suspend operator fun invoke() {
        callback()
    }

}
