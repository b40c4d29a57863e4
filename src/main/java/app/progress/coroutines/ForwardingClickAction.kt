/*
 * Adapts onAction into a zero-argument function value: each invoke calls onAction exactly once.
 * caseId never changes that, because cases 0 to 28 and the else branch all make the same call.
 */
package app.progress.coroutines

class ForwardingClickAction(
    private val caseId: Int,
    private val onAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Negative or larger caseId values land in else, which also calls onAction.
        when (caseId) {
            0 -> onAction()
            1 -> onAction()
            2 -> onAction()
            3 -> onAction()
            4 -> onAction()
            5 -> onAction()
            6 -> onAction()
            7 -> onAction()
            8 -> onAction()
            9 -> onAction()
            10 -> onAction()
            11 -> onAction()
            12 -> onAction()
            13 -> onAction()
            14 -> onAction()
            15 -> onAction()
            16 -> onAction()
            17 -> onAction()
            18 -> onAction()
            19 -> onAction()
            20 -> onAction()
            21 -> onAction()
            22 -> onAction()
            23 -> onAction()
            24 -> onAction()
            25 -> onAction()
            26 -> onAction()
            27 -> onAction()
            28 -> onAction()
            else -> onAction()
        }
    }
}
