/*
 * Routes each value from the results screen's flows to one fragment update chosen by kind, so a
 * single collector class serves several flows. Kinds 0, 1 and the fallback read nullable Booleans,
 * kind 2 a non-null Boolean, kinds 3 and 4 response objects whose regular items go into the
 * adapter, and kind 5 a replacement results list. Most branches skip null values and reset their
 * source flow or view-model state once a value is handled.
 */
package app.nutrition.tasks

import android.util.Log

import androidx.lifecycle.viewModelScope

import app.notifications4.setVisibleOrGone

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FeedbackTallariaVoice
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaSearchResults

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * kind selects the branch in emit, and any value outside 0 to 5 falls through to the
 * header-refresh branch.
 */
class ResultsCollector(private val fragment: TallariaResultsFragment, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val b = fragment
        b.run {
            when (kind) {
                0 -> {
                    // Any non-null value counts, false as well as true, so the first
                    // FeedbackTallariaVoice row is marked sent either way.
                    if ((value as Boolean?) != null) {
                        adapter?.let { a ->
                            val idx = a.items.indexOfFirst { it is FeedbackTallariaVoice }
                            // If no feedback row exists, indexOfFirst gives -1 and the adapter is
                            // left untouched, but the flow is still cleared below.
                            if (idx != -1) {
                                (a.items[idx] as FeedbackTallariaVoice).feedbackSent = true
                                a.notifyItemChanged(idx)
                            }
                        }
                        // Setting the flow to null emits a null, which this branch ignores, so the
                        // flow is ready for the next value.
                        viewModel.feedbackSentFlow.value = null
                    }
                }
                1 -> {
                    (value as Boolean?)?.let {
                        // Visibility follows the value, and the flow is reset only when the value
                        // is non-null.
                        binding!!.transportName.setVisibleOrGone(it)
                        viewModel.containerVisibleFlow.value = null
                    }
                }
                // Unlike kinds 0 and 1, the value is cast as non-null and the flow is never reset,
                // so the code view tracks the flow's latest value.
                2 -> binding!!.code.setVisibleOrGone(value as Boolean)
                3 -> {
                    (value as TallariaResponse?)?.let {
                        // Only RegularItemResults entries are added and other list entries are
                        // dropped; while editing, each item is filed under meal id 998 instead of
                        // its own mealID.
                        it.tallariaList
                            .filterIsInstance<RegularItemResults>()
                            .map { a -> a.regularItem }
                            .forEach { item ->
                                adapter?.addRegularItem(
                                    regularItem = item,
                                    idMeal = if (isEditing()) 998 else item.mealID,
                                    addedTallariaResults = currentMealItems,
                                    ""
                                )
                                // hasNewItems is only ever set to true, so it keeps its earlier
                                // value when the response has no regular items.
                                hasNewItems = true
                            }
                        // The empty state is refreshed once after all items are added, then the
                        // pending flow and the stored last response are both cleared so this
                        // response is consumed.
                        updateEmptyState()
                        viewModel.pendingResponseFlow.value = null
                        viewModel.updateLastResponse(null)
                    }
                }
                4 -> {
                    (value as TallariaSearchResults?)?.let {
                        Log.d("CHECK_CREATE_RECIPE", "current tag -> ${databaseViewModel.currentTag}")
                        it.items
                            .filterIsInstance<RegularItemResults>()
                            .map { a -> a.regularItem }
                            .forEach { item ->
                                adapter?.addRegularItem(
                                    regularItem = item,
                                    idMeal = if (isEditing()) 998 else item.mealID,
                                    addedTallariaResults = currentMealItems,
                                    ""
                                )
                                hasNewItems = true
                            }
                        // Removed recipes are forwarded only while editing, and the tag is
                        // switched to createRecipe before the removed list is published.
                        if (it.recipesRemovedForIngridients.isNotEmpty() && isEditing()) {
                            databaseViewModel.currentTag = "createRecipe"
                            viewModel.removedRecipesFlow.value = it.recipesRemovedForIngridients
                            Log.d("CHECK_CREATE_RECIPE", "show toast")
                        }
                        updateEmptyState()
                        // Cleanup runs on the IO dispatcher in the view model's scope, with both
                        // extra arguments null.
                        viewModel.viewModelScope.launch(Dispatchers.IO, block = SearchResultsCleanupLambda(viewModel, null, null))
                    }
                }
                5 -> {
                    @Suppress("UNCHECKED_CAST")
                    (value as ArrayList<Any>?)?.let {
                        // The list is replaced, not merged: emitting [a, b] after [c] leaves
                        // exactly [a, b].
                        results.clear()
                        results.addAll(it)
                        updateFiltersHeader(results)
                        updateEmptyState()
                        // State is cleared on the IO dispatcher only after the header and empty
                        // state have been updated from the new list.
                        viewModel.viewModelScope.launch(Dispatchers.IO, block = ClearStateLambda(viewModel))
                    }
                }
                else -> {
                    (value as Boolean?)?.let {
                        // false skips the refresh but still resets refreshHeaderFlow.
                        if (it) refreshHeader()
                        viewModel.refreshHeaderFlow.value = null
                    }
                }
            }
        }
    }
}
