package app.database.coroutines

import app.fuzzy.FuzzySearch
import app.meal.ui.FallbackState

/** [FuzzySearch.search] with a [FallbackState] filter (kind 12, the favourites filter), whose result is the keep flag. */
internal fun <T> FuzzySearch<T>.search(term: String, filter: FallbackState): ArrayList<T> =
    search(term) { filter(it) as Boolean }
