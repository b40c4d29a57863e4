package app.dashboard

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

// Passes the captured fast to the callback; the last variant requires the fast to be present.
class FastAction(
    val onAction: (Fast?) -> Unit,
    val pendingAction: Fast?,
    val action: Int,
) : () -> Unit {

    /**
     * Every variant passes the same captured fast. Only the fallback branch asserts that it is
     * non-null.
     */
    override fun invoke() {
        when (action) {
            0 -> onAction(pendingAction)
            1 -> onAction(pendingAction)
            2 -> onAction(pendingAction)
            else -> onAction(pendingAction!!)
        }
    }
}
