package app.plan2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the snapshots of collectUpdates for the day page [page] (DailyPagerContent's day list):
 * while that page is the pager's current one, the list's position is saved in [pageOffsets] under
 * the day's record id [recordId], from which the day's list is seeded again. Guess: [noSavedPosition]
 * is held as the page passes it and left as it is (DailyPagerContent keeps it true once captured).
 */
class AddFoodToMealFragment(
    private val page: Int,
    private val pageOffsets: Map<*, *>,
    private val recordId: String,
    private val noSavedPosition: MutableState<Any?>,
) : FlowCollector<Pair<Int, ScrollPosition>> {
    override suspend fun emit(value: Pair<Int, ScrollPosition>) {
        if (value.first == page) {
            @Suppress("UNCHECKED_CAST")
            (pageOffsets as MutableMap<String, ScrollPosition>)[recordId] = value.second
        }
    }
}
