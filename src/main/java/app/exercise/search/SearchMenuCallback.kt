/*
 * Handles two search-sheet callbacks, chosen by mode. Mode 0 takes a picked menu, clears the sheet
 * flag, sets the menu's duration to 30.0 and launches SearchMenuSelectedLambda. Any other mode
 * removes a history entry at the given position.
 */
package app.exercise.search

import androidx.lifecycle.lifecycleScope
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import kotlinx.coroutines.launch

internal class SearchMenuCallback(
    private val `fragment`: ExerciseSearchBottomSheet,
    private val `mode`: Int,
) : (Any?) -> Unit {
    override final fun invoke(p0: Any?): Unit {
        when (`mode`) {
            0 -> {
                val exerciseSearchMenu = p0 as ExerciseSearchMenu
                fragment.bottomSheet = false
                exerciseSearchMenu.duration = 30.0
                fragment.lifecycleScope.launch {
                    SearchMenuSelectedLambda(fragment)()
                }
            }

            else -> {
                // The same position indexes the adapter items and the saved recent searches, so
                // both lists must keep the same order. An out-of-range index throws.
                val position = p0 as Int
                val historyAdapter = fragment.mSearchViewHistoryAdapter
                (historyAdapter.items as ArrayList<*>).removeAt(position)
                historyAdapter.notifyItemRemoved(position)
                val mutableList =
                    fragment.searchViewModel.recentSearches()
                mutableList.removeAt(position)
                fragment.searchViewModel.saveRecentSearches(mutableList)
            }
        }
    }
}
