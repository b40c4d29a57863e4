package format

/**
 * The element-to-text transform a joinToString takes (SearchFavoritesLambda prints the names the
 * favourites indexer found). Guess: every kind writes the element as its own text; [kind] only
 * tells the call sites apart.
 */
class StringTransform(val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence = value.toString()
}
