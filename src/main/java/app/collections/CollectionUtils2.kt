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

    /** Removes and returns the last element of [list] (the top of a back stack); throws when it is empty. */
    @JvmStatic
    fun popLast(list: MutableList<*>): Any? = list.removeAt(list.lastIndex)

    /**
     * Pops the top screen of the back stack [list] (ResetStateCoroutine's pending close). Guess:
     * as [popLast], but an empty stack is left as it is.
     */
    @JvmStatic
    fun trigger(list: MutableList<*>): Any? = list.removeLastOrNull()

    /**
     * Drops the last element of [list] (SizeProvider kind 7). Guess: as [trigger], an empty list is
     * left as it is.
     */
    @JvmStatic
    fun updateList(list: MutableList<*>) {
        list.removeLastOrNull()
    }
}
