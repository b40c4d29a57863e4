package searchhistory

import app.recycler.MultiTypeAdapter

/**
 * The database screen's list of recent searches: [MultiTypeAdapter] built with the screen as its
 * FastingCallback (its search-history case: up to 30 queries, a click searches one again, the
 * delete button removes it).
 */
typealias SearchViewHistoryAdapter = MultiTypeAdapter
