/*
 * Wraps a PaywallActions as a one-argument callback that passes its string to onAction, whatever
 * the kind value.
 */
package app.paywall4

class ActionsStringLambda(
    private val kind: Int,
    private val actions: PaywallActions,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> actions.onAction(p1)
            1 -> actions.onAction(p1)
            else -> actions.onAction(p1)
        }
    }
}
