package app.feed2

/**
 * The remembered click wrapper of the compiled content lambdas: runs [onClick]. [kind] names the
 * building site (ShareItemContent's share options 10 to 16, ScreenContentLambda 3 and 23); every
 * site wraps its own () -> Unit callback and the wrapper only forwards the tap to it.
 */
class ClickLambda(val kind: Int, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
