package app.ui5

/**
 * Chains two callback functions into a single invocation:
 * runs the optional primary action, then the dismiss action.
 */
internal class ChainedCallbacks(
    private val primaryAction: (() -> Unit)?,
    private val dismissAction: () -> Unit
) : () -> Unit {
    /**
     * The dismiss action always runs, even when primaryAction is null or does nothing.
     */
    override fun invoke() {
        primaryAction?.invoke()
        dismissAction()
    }
}
