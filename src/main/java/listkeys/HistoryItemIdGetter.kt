package listkeys

import app.chart2.ChartEntryLegacy

/**
 * The key selector of the progress history list: a row is keyed by its entry's uid (a guess from
 * the name: the entry's id). The kind only tells apart the lists it was made for.
 */
class HistoryItemIdGetter(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as ChartEntryLegacy).uid
}
