package app.userlist

/**
 * The click callback of one user row (WhatsNewContentLambda remembers one per handler and item):
 * runs [handler] with [item]. [kind] tells the row's primary (8) and secondary (9) actions apart;
 * both hand the item on alike.
 */
class UserItemCallbackLambda(
    private val handler: Function1<*, *>,
    private val item: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (handler as (Any?) -> Any?).invoke(item)
    }
}
