package collect

/**
 * Array helpers as the compiled form calls them (app.ui.anim.BarDrawLambda wraps its gradient
 * colours); hands on to the standard library's [kotlin.collections.asList].
 */
object ArrayLists {
    /** A list view of [array], backed by it, as Array.asList. */
    fun <T> asList(array: Array<out T>): List<T> = array.asList()
}
