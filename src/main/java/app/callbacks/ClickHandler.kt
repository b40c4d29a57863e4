package app.callbacks

/**
 * The remembered click wrapper that ComposableLambda's dismissible row keeps for its close icon (kind 2), rebuilt only
 * when onClick changes: invoking it runs [onClick]. [kind] is kept as the callers pass it.
 */
class ClickHandler(private val kind: Int, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
