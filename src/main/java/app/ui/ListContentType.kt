package app.ui

/**
 * The content type of a lazy list row by its index, as LazyListScope.items(items) builds it when no
 * contentType is given: the default `{ null }` for every entry of [items]. [mode] is the lambda
 * kind the compiled callers pass.
 */
class ListContentType(private val items: List<*>, private val mode: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
