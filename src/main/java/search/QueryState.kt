package search

/** A search's state as FilterLambda (kind 16) updates it: the typed [query], replaced by copy. */
data class QueryState(val query: String = "")
