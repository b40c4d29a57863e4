package app.shared.helpers

import androidx.core.util.Preconditions

/**
 * The state check the dynamic-range conversion uses, message first as its caller passes it: androidx
 * [Preconditions.checkState], which throws [IllegalStateException] with the message when the condition is false.
 */
object Checks {

    fun checkState(message: String, condition: Boolean) = Preconditions.checkState(condition, message)
}
