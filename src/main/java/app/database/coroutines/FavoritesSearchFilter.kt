package app.database.coroutines

import app.fuzzy.FuzzySearch
import app.meal.ui.MultiActionCallback

/** [FuzzySearch.search] with a [MultiActionCallback] filter (kind 12, the favourites filter), whose result is the keep flag. */
internal fun <T> FuzzySearch<T>.search(term: String, filter: MultiActionCallback): ArrayList<T> =
    search(term) { filter(it) as Boolean }
