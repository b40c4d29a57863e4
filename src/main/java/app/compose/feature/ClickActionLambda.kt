package app.compose.feature

class ClickActionLambda(
    val actionId: Int,
    val callback: (() -> Unit)?
) : () -> Unit {
    /**
     * Every id except 2 needs a non-null callback; a null one throws NullPointerException.
     */
    override fun invoke() {
        when (actionId) {
            // Only this action tolerates a missing callback
            2 -> callback?.invoke()
            else -> callback!!.invoke()
        }
    }
}
