package app.dispatch

/**
 * The remembered click wrapper that ComposableLambda's back button (kind 10) and close button (kind 18) keep for their
 * onClick, rebuilt only when onClick changes: invoking it runs [onClick]. [kind] is kept as the callers pass it.
 */
class DispatchFunction0(private val kind: Int, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
