/*
 * Runs an optional callback as a function; kind 0 ignores null, any other kind requires a
 * callback.
 */
package app.chat.reply

class ClickInvoker(private val kind: Int, private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback?.invoke()
            1 -> callback!!.invoke()
            2 -> callback!!.invoke()
            else -> callback!!.invoke()
        }
    }
}
