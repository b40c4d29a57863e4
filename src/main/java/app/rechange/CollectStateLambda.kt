/*
 * Collects the suggestion view model's bookmarked items and hands every emission to a
 * BranchingCollector of kind 3 bound to the sheet.
 */
package app.rechange

import app.fasting.BranchingCollector
import kotlinx.coroutines.CoroutineScope as TaskScope

class CollectStateLambda(val fragment: MealSuggestionBottomSheet) : suspend (TaskScope) -> Any? {
    override suspend fun invoke(scope: TaskScope): Any? {
        val bookmarkedItems = fragment.mealSuggestionViewModel.bookmarkedItems
        bookmarkedItems!!.collect(BranchingCollector(fragment, 3))
    }
}
