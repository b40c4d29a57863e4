package search

/**
 * A screen whose search field a list of past queries fills: [onSearchTextSet] only puts the text in
 * the field, [onSearchSubmitted] puts it there and searches it.
 */
interface SearchInputListener {
    fun onSearchTextSet(text: String)

    fun onSearchSubmitted(text: String)
}
