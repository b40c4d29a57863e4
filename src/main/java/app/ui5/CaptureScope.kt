/*
 * Wraps a no-argument callback in a value type whose equality and hash code depend only on that
 * callback. Two scopes holding the same function therefore compare equal.
 */
package app.ui5

class CaptureScope(
    val capture: Function0<Unit>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CaptureScope) {
            return false
        }
        if (this.capture != other.capture) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.capture.hashCode()
    }

    override fun toString(): String {
        return "CaptureComposableScope(capture=" + this.capture + ")"
    }
}
