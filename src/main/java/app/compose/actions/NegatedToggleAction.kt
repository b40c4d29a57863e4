/*
 * Builds a no-argument click handler that reports a Boolean to onChange. For every kind except 7
 * it passes the negation of the captured value, so a handler built with true reports false. Kind 7
 * passes the captured value through unchanged. The value is captured at construction, so the
 * handler reports a state relative to the value it was built with, not to any later state.
 */
package app.compose.actions

internal class NegatedToggleAction(private val kind: Int, private val onChange: (Boolean) -> Unit, private val value: Boolean) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val next = !value
                onChange(next)
            }

            1 -> {
                val next = !value
                onChange(next)
            }

            2 -> {
                val next = !value
                onChange(next)
            }

            3 -> {
                val next = !value
                onChange(next)
            }

            4 -> {
                val next = !value
                onChange(next)
            }

            5 -> {
                val next = !value
                onChange(next)
            }

            6 -> {
                val next = !value
                onChange(next)
            }

            7 -> {
                onChange(value)
            }

            else -> {
                val next = !value
                onChange(next)
            }
        }
    }
}
