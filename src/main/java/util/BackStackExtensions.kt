package util

/**
 * Returns the back stack to its root screen: every entry above the first is removed. A stack of
 * one entry, or an empty one, stays as it is.
 */
fun <T> clearToRoot(backStack: MutableList<T>) {
    while (backStack.size > 1) {
        backStack.removeAt(backStack.lastIndex)
    }
}
