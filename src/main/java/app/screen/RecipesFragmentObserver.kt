/*
 * Handles one kind of RecipesFragment callback per instance, chosen by caseId when the instance is
 * made; invoke casts its argument to the type that case expects and updates the fragment's binding
 * views, list adapters and view-model state. The cases cover removing a search-history entry,
 * applying a sort/tag option to up to three visible panels, loading lists into the primary or
 * secondary adapter, starting network-dependent reloads, showing a banner message, and removing a
 * favorite by list position. Case 1 writes recipeSearchViewModel flags such as hasMoreResults and
 * isFavoritesOnly, and cases 3 and 4 read them to decide whether to notify the adapter and
 * re-apply the tag filter. Every branch that touches views dereferences fragment.binding with !!,
 * so it may run only while the fragment's view exists, and an argument of the wrong type fails
 * with ClassCastException.
 */
package app.screen

import androidx.core.view.isVisible
import app.coroutines.observeLiveData
import app.fuzzy.FuzzySearch
import app.meal.SortOption
import app.notifications4.hasFragmentNetworkTransport
import app.notifications4.setVisibleOrGone
import app.notifications4.showMessageBanner
import app.notifications4.showToast
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment
import app.screen.RecipesDataObserver as BannerAdapter
import app.screen.RecipeSortComparator as SearchKeySelector

/**
 * The same class serves many callbacks: caseId picks the branch in invoke. Any caseId outside 0–8
 * falls into the else branch, which removes an item from the primary adapter.
 */
class RecipesFragmentObserver(
    private val fragment: RecipesFragment,
    private val caseId: Int,
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        when (caseId) {
            0 -> {
                // The argument is the position of the history row to delete; an index outside the
                // list throws IndexOutOfBoundsException from removeAt.
                val index = p0 as Int
                val historyAdapter = fragment.mSearchViewHistoryAdapter
                (historyAdapter.historyItems as ArrayList<*>).removeAt(index)
                historyAdapter.notifyItemRemoved(index)

                // The stored history is read, trimmed and written back, so the deletion also
                // persists outside the adapter's copy.
                val currentHistory = fragment.recipeSearchViewModel.getSearchHistory()
                currentHistory.removeAt(index)
                fragment.recipeSearchViewModel.saveSearchHistory(currentHistory)
            }
            1 -> {
                val pair = p0 as Pair<SortOption?, Boolean>
                // Only a pair whose second value is true is applied; with false the whole case
                // does nothing.
                if (pair.second) {
                    val option = pair.first
                    // Stores the option as the primary selection only when a tag adapter exists
                    // and its container is visible; a null option is stored too, clearing the
                    // selection.
                    if (fragment.tagSelectionAdapter != null && fragment.binding!!.containerLayout2.isVisible) {
                        fragment.recipeSearchViewModel.primaryTagSelection = option
                        fragment.applyPrimaryTagSelection()
                    }

                    // A non-null option turns the primary filter on. Exactly one of imageView6 and
                    // imageView7 is shown: for a key such as "a-b" imageView6 is visible and
                    // imageView7 gone, and for "ab" it is the reverse.
                    if (fragment.binding!!.containerLayout1.isVisible && option != null) {
                        fragment.recipeSearchViewModel.primaryTagFilter = option
                        // hasMoreResults set to true here later makes case 3 skip
                        // notifyDataSetChanged and re-apply the tag filter after new data arrives.
                        fragment.recipeSearchViewModel.hasMoreResults = true
                        fragment.binding!!.containerLayout7.isSelected = true
                        fragment.binding!!.textView6.text = option.getTitle(fragment.requireContext())
                        fragment.binding!!.imageView6.setVisibleOrGone(
                            option.key.contains("-"),
                        )
                        fragment.binding!!.imageView7.setVisibleOrGone(
                            !option.key.contains("-"),
                        )
                        fragment.binding!!.linearLayout2.setVisibleOrGone(true)
                        fragment.primaryRecipesAdapter?.applyFilter(option)

                        fragment.refreshPrimaryFilters()
                    } else if (fragment.binding!!.containerLayout1.isVisible) {
                        fragment.recipeSearchViewModel.primaryTagFilter = null
                        fragment.binding!!.containerLayout7.isSelected = false
                        fragment.binding!!.textView6.text = fragment.getString(R.string.todayTitle)
                        fragment.binding!!.imageView6.setVisibleOrGone(false)
                        fragment.binding!!.imageView7.setVisibleOrGone(false)
                        fragment.binding!!.linearLayout2.setVisibleOrGone(false)
                        fragment.primaryRecipesAdapter?.applyFilter(null)
                        fragment.recipeSearchViewModel.hasMoreResults = false
                    }

                    // The secondary panel mirrors the primary one, but its "filter active" flag is
                    // isFavoritesOnly, which case 4 reads the same way case 3 reads
                    // hasMoreResults.
                    if (fragment.binding!!.containerLayout3.isVisible && option != null) {
                        fragment.recipeSearchViewModel.secondaryTagFilter = option
                        fragment.recipeSearchViewModel.isFavoritesOnly = true
                        fragment.binding!!.containerLayout8.isSelected = true
                        fragment.binding!!.textView5.text = option.getTitle(fragment.requireContext())

                        fragment.binding!!.imageView4.setVisibleOrGone(
                            option.key.contains("-"),
                        )
                        fragment.binding!!.imageView5.setVisibleOrGone(
                            !option.key.contains("-"),
                        )
                        fragment.binding!!.linearLayout1.setVisibleOrGone(true)
                        fragment.secondaryRecipesAdapter?.applyFilter(option)

                        fragment.refreshSecondaryFilters()
                    } else if (fragment.binding!!.containerLayout3.isVisible) {
                        fragment.recipeSearchViewModel.secondaryTagFilter = null
                        fragment.binding!!.containerLayout8.isSelected = false
                        fragment.binding!!.textView5.text = fragment.getString(R.string.todayTitle)
                        fragment.binding!!.imageView4.setVisibleOrGone(false)
                        fragment.binding!!.imageView5.setVisibleOrGone(false)
                        fragment.binding!!.linearLayout1.setVisibleOrGone(false)
                        fragment.secondaryRecipesAdapter?.applyFilter(null)
                        fragment.recipeSearchViewModel.isFavoritesOnly = false
                    }

                    // The selection panel is only touched when its adapter exists, and unlike the
                    // other two panels it sets no view-model flag beyond secondaryTagSelection.
                    if (fragment.selectionRecipesAdapter != null) {
                        if (fragment.binding!!.containerLayout6.isVisible &&
                            option != null
                        ) {
                            fragment.recipeSearchViewModel.secondaryTagSelection = option
                            fragment.binding!!.containerLayout9.isSelected = true
                            fragment.binding!!.textView9.text = option.getTitle(fragment.requireContext())

                            fragment.binding!!.imageView8.setVisibleOrGone(
                                option.key.contains("-"),
                            )
                            fragment.binding!!.imageView9.setVisibleOrGone(
                                !option.key.contains("-"),
                            )
                            fragment.binding!!.linearLayout3.setVisibleOrGone(true)

                            // The shimmer is shown before applyFilter and hidden right after it,
                            // within the same call.
                            fragment.binding!!.shimmerLayout.setVisibleOrGone(true)

                            fragment.selectionRecipesAdapter?.applyFilter(option)

                            fragment.binding!!.shimmerLayout.setVisibleOrGone(false)
                        } else if (fragment.binding!!.containerLayout6.isVisible) {
                            fragment.recipeSearchViewModel.secondaryTagSelection = null
                            fragment.binding!!.containerLayout9.isSelected = false
                            fragment.binding!!.textView9.text = fragment.getString(R.string.todayTitle)
                            fragment.binding!!.imageView8.setVisibleOrGone(false)
                            fragment.binding!!.imageView9.setVisibleOrGone(false)
                            fragment.binding!!.linearLayout3.setVisibleOrGone(false)
                            fragment.selectionRecipesAdapter?.applyFilter(null)
                        }
                    }
                }
            }
            2 -> {
                // A null list is ignored; null elements are dropped before the recipes reach the
                // adapter.
                val list = p0 as List<Any?>?
                if (list != null) {
                    fragment.addRecipesToAdapter(list.filterNotNull())
                }
            }
            3 -> {
                val favorites = p0 as ArrayList<Recipe>?
                if (favorites != null) {
                    // When filter ids are set, the header reads "<favoritesTitle> (n)", where n
                    // counts ids other than "601"; for ids ["601", "x", "y"] the label ends in
                    // "(2)".
                    if (fragment.recipeSearchViewModel.primaryFilterIds != null) {
                        fragment.binding!!.textView1.isSelected = true
                        val batchSize = fragment.getString(R.string.favoritesTitle)
                        val adjustedSize =
                            fragment.recipeSearchViewModel.primaryFilterIds!!.filter {
                                it != "601"
                            }.size
                        fragment.binding!!.textView1.text =
                            "$batchSize ($adjustedSize)"
                    }
                    // These flags only ever set the selected state to true here; clearing it is
                    // left to case 1.
                    if (fragment.recipeSearchViewModel.isPrimaryOptionSelected) fragment.binding!!.textView3.isSelected = true
                    if (fragment.recipeSearchViewModel.hasMoreResults) fragment.binding!!.containerLayout7.isSelected = true
                    fragment.refreshPrimaryFilters()
                    // Update the RecyclerView adapter with the new data
                    val adapter = fragment.primaryRecipesAdapter
                    if (adapter != null) {
                        // The adapter's list is replaced in place. When a tag filter is active the
                        // full refresh is skipped, and the applyFilter call below is the next
                        // thing done to the adapter.
                        val skipNotify = fragment.recipeSearchViewModel.hasMoreResults
                        adapter.items.clear()
                        adapter.items.addAll(favorites)
                        if (!skipNotify) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                    // Apply the current tag filter
                    if (fragment.recipeSearchViewModel.hasMoreResults) {
                        // Re-applies the first value of the current tagFilterState pair to the
                        // freshly loaded items, or null if tagFilterState holds no value.
                        fragment.primaryRecipesAdapter?.applyFilter(
                            fragment.recipeSearchViewModel.tagFilterState.value?.first,
                        )
                    }
                    // An empty list hides the list and its refresh layout and shows
                    // containerLayout4 instead; a non-empty list does the reverse.
                    fragment.binding!!.recyclerView2.setVisibleOrGone(favorites.size != 0)
                    fragment.binding!!.refreshLayout1.setVisibleOrGone(favorites.size != 0)
                    fragment.binding!!.containerLayout4.setVisibleOrGone(favorites.size == 0)
                }
            }
            4 -> {
                val favorites = p0 as ArrayList<Recipe>?
                if (favorites != null) {
                    // Same flow as case 3 for the secondary list, using secondaryFilterIds,
                    // isSecondaryOptionSelected and isFavoritesOnly, and with recyclerView3,
                    // refreshLayout2 and containerLayout5 as its views.
                    if (fragment.recipeSearchViewModel.secondaryFilterIds != null) {
                        fragment.binding!!.textView2.isSelected = true
                        val batchSize = fragment.getString(R.string.favoritesTitle)
                        val adjustedSize =
                            fragment.recipeSearchViewModel.secondaryFilterIds!!.filter {
                                it != "601"
                            }.size
                        fragment.binding!!.textView2.text =
                            "$batchSize ($adjustedSize)"
                    }
                    if (fragment.recipeSearchViewModel.isSecondaryOptionSelected) fragment.binding!!.textView4.isSelected = true
                    if (fragment.recipeSearchViewModel.isFavoritesOnly) fragment.binding!!.containerLayout8.isSelected = true
                    fragment.refreshSecondaryFilters()
                    // Update the RecyclerView adapter with the new data
                    val adapter = fragment.secondaryRecipesAdapter
                    if (adapter != null) {
                        // With isFavoritesOnly set the full refresh is skipped and the filter is
                        // re-applied below instead.
                        val skipNotify = fragment.recipeSearchViewModel.isFavoritesOnly
                        adapter.items.clear()
                        adapter.items.addAll(favorites)
                        if (!skipNotify) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                    // Apply the current tag filter
                    if (fragment.recipeSearchViewModel.isFavoritesOnly) {
                        fragment.secondaryRecipesAdapter?.applyFilter(
                            fragment.recipeSearchViewModel.tagFilterState.value?.first,
                        )
                    }
                    fragment.binding!!.recyclerView3.setVisibleOrGone(favorites.size != 0)
                    fragment.binding!!.refreshLayout2.setVisibleOrGone(favorites.size != 0)
                    fragment.binding!!.containerLayout5.setVisibleOrGone(favorites.size == 0)
                }
            }
            5 -> {
                // Acts only on true, and only while the tab at position 2 is selected; on any
                // other tab the signal is ignored.
                if (p0 as Boolean) {
                    if (fragment.binding!!.tabLayout.selectedTabPosition == 2) {
                        // Each call that passes these checks registers another observer on the
                        // recipes LiveData, tied to the view lifecycle.
                        if (hasFragmentNetworkTransport(fragment)) {
                            fragment.recipeSearchViewModel.getRecipesLiveData().observeLiveData(
                                fragment.viewLifecycleOwner,
                                BannerAdapter(fragment, 7),
                            )
                        } else {
                            // Without a network transport nothing is loaded and an error toast is
                            // shown.
                            showToast(fragment, fragment.getString(R.string.errorText))
                        }
                    }
                }
            }
            6 -> {
                // Unlike case 5 this does not check the selected tab: any true value with a
                // network transport starts a favorites search and observes the recipes LiveData
                // with case 6 of BannerAdapter.
                if (p0 as Boolean) {
                    if (hasFragmentNetworkTransport(fragment)) {
                        println("recipe: search favorites")
                        fragment.favoritesViewModel.searchFavorites()
                        fragment.recipeSearchViewModel.getRecipesLiveData().observeLiveData(
                            fragment.viewLifecycleOwner,
                            BannerAdapter(fragment, 6),
                        )
                    } else {
                        showToast(fragment, fragment.getString(R.string.errorLocalFoodText))
                    }
                }
            }
            7 -> {
                // A null message is ignored, so nothing is shown when there is no text.
                val message = p0 as String?
                if (message != null) {
                    fragment.showMessageBanner(
                        fragment.binding!!.root,
                        message = message,
                        iconResId = R.drawable.textview_disponibility_item_progress_drawable,
                    )
                    // The stored banner message is cleared once the banner has been shown.
                    fragment.mPlanViewmodel.setBannerMessage(null)
                }
            }
            8 -> {
                // The argument is the adapter position of the recipe to remove; the row is dropped
                // from the secondary adapter before the favorite is deleted.
                val position = p0 as Int
                val adapter = fragment.secondaryRecipesAdapter
                val item: Recipe?
                if (adapter != null) {
                    item = adapter.items[position] as Recipe
                    adapter.items.removeAt(position)
                    adapter.notifyItemRemoved(position)
                } else {
                    // With no adapter there is no item, so nothing else in this case runs.
                    item = null
                }
                // A recipe without a firestoreId is still removed from the list, but the favorite
                // is not deleted and the view-model state is left unchanged.
                item?.firestoreId?.let {
                    fragment.favoritesViewModel.removeFavorite(
                        it,
                        item.name,
                    )
                    fragment.recipeSearchViewModel.selectedPlannerItems.remove(
                        item,
                    )
                    // The fuzzy search is rebuilt over the trimmed selectedPlannerItems so later
                    // searches no longer match the removed recipe.
                    fragment.fuzzySearch =
                        FuzzySearch(
                            arrayList = fragment.recipeSearchViewModel.selectedPlannerItems,
                            historyList = fragment.recipeSearchViewModel.getHistoryList(),
                            searchCase = SearchKeySelector(5),
                        )
                    // Reports an empty favorites state only when this removal empties the list.
                    if (fragment.recipeSearchViewModel.selectedPlannerItems.isEmpty()) {
                        fragment.favoritesViewModel.setFavoritesEmpty(true)
                    }
                }
            }
            else -> {
                // Same flow as case 8 for the primary adapter, with selectedFilterItems and
                // SearchKeySelector(4) in place of selectedPlannerItems and SearchKeySelector(5).
                val position = p0 as Int
                val adapter = fragment.primaryRecipesAdapter
                val item: Recipe?
                if (adapter != null) {
                    item = adapter.items[position] as Recipe
                    adapter.items.removeAt(position)
                    adapter.notifyItemRemoved(position)
                } else {
                    item = null
                }
                item?.firestoreId?.let {
                    fragment.favoritesViewModel.removeFavorite(
                        it,
                        item.name,
                    )
                    fragment.recipeSearchViewModel.selectedFilterItems.remove(
                        item,
                    )
                    fragment.fuzzySearch =
                        FuzzySearch(
                            arrayList = fragment.recipeSearchViewModel.selectedFilterItems,
                            historyList = fragment.recipeSearchViewModel.getHistoryList(),
                            searchCase = SearchKeySelector(4),
                        )
                    if (fragment.recipeSearchViewModel.selectedFilterItems.isEmpty()) {
                        fragment.favoritesViewModel.setFavoritesEmpty(true)
                    }
                }
            }
        }
        return Unit
    }
}
