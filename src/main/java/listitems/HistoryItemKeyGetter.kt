package listitems

/**
 * The key lambda of a lazy list built with `items(list, key)`: for the row at an index it reads
 * that item and gives [keySelector]'s key for it. The kind only tells apart the lists it was made for.
 */
class HistoryItemKeyGetter(
    private val kind: Int,
    private val keySelector: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keySelector(items[index])
}
