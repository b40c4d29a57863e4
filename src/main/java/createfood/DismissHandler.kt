package createfood

/**
 * The remembered click wrapper that ComposableLambda's back button (kind 18) and camera icon (kind 24) keep for
 * their onClick: invoking it runs [onClick]. [kind] is kept as the callers pass it.
 */
class DismissHandler(private val kind: Int, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
