package app.collections

/** List helpers that the plan's banner actions call. */
object CollectionUtils2 {
    /**
     * Removes from [list] every element that [predicate] answers true for (a dismissed banner's
     * kind); returns whether any was removed.
     */
    @JvmStatic
    fun update(list: MutableList<*>, predicate: (Any?) -> Any?): Boolean =
        (list as MutableList<Any?>).removeAll { predicate(it) == true }
}
