package app.ui

/**
 * The contentType lambda of a lazy list built with `items(list)` and no contentType: for the item
 * at an index it reads that item and gives null, so every item shares one content type. The
 * kind only tells apart the lists it was made for.
 */
class GroupItemLambda(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
