package app.listkeys

/**
 * The key of a lazy list row by its index: [keyOf] applied to the [items] entry at that index, as
 * LazyListScope.items(items, key) builds it. [mode] is the lambda kind the compiled callers pass.
 */
class ListItemKey(
    private val mode: Int,
    private val keyOf: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}
