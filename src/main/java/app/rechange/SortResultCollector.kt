/*
 * Reacts to flow values for a RechangeSavedDialog. In mode 0, any non-null Boolean empties the
 * list and calls refreshEvent.j(null). In any other mode, the value is taken as a nullable
 * SortOption and the item list is rebuilt with buildItemList. That list is logged and pushed to
 * the dialog only when it is non-empty and the recycler view is visible.
 */
package app.rechange

import androidx.core.view.isVisible
import app.meal.SortOption
import app.exercise.search.flowletters.j
import kotlinx.coroutines.flow.FlowCollector

class SortResultCollector(
    val dialog: RechangeSavedDialog,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val g = dialog
        when(mode) {
            0 -> {
                // Both true and false pass this check, and only null skips it; a non-Boolean value
                // makes the cast throw.
                if ((value as Boolean?) != null) {
                    g.updateList(emptyList())
                    g.viewModel.refreshEvent.j(null)
                }
            }
            else -> {val selectedSort0 = value as SortOption?

                when(g.viewModel.isRecipeMode.value == true) {
                    true -> {
                        val list = g.viewModel.buildItemList()
                        // An empty list or a hidden recycler leaves the shown list untouched and
                        // logs nothing. binding must be non-null once the list has items.
                        if (list.isNotEmpty()) {
                            val mr = g.binding!!.recyclerView
                            if (mr.isVisible) {
                                // A null sort skips only the logging; the list is still updated.
                                selectedSort0?.let {
                                    g.draletoAnalyticManager.logApplyForYouSort(
                                        selectedSort0,
                                        "recipes"
                                    )
                                }
                                g.updateList(list)
                            }
                        }
                    }
                    false -> {
                        val list = g.viewModel.buildItemList()
                        if (list.isNotEmpty()) {
                            val mr = g.binding!!.recyclerView
                            if (mr.isVisible) {
                                selectedSort0?.let {
                                    // This branch mirrors the recipe branch and differs only in
                                    // the label sent with the log.
                                    g.draletoAnalyticManager.logApplyForYouSort(
                                        selectedSort0,
                                        "only ingredients"
                                    )
                                }
                                g.updateList(list)
                            }
                        }
                    }
                }
            }
        }
    }
}
