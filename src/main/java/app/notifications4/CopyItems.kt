package app.notifications4

/**
 * A new list holding [items] (FragmentResponseObserver keeps the response's regular results apart from the
 * results list it shows), as ListUtils' copyList does.
 */
fun <T> copyItems(items: List<T>): ArrayList<T> = ArrayList(items)
