/*
 * Runs the listener on fire only when invokeListener is false.
 */
package app.ui

class DelayedAction(
	private val invokeListener: Boolean,
	private val listener: () -> Unit
) {
	suspend fun fire() {
		if (!invokeListener) {
			listener()
		}
	}
}
