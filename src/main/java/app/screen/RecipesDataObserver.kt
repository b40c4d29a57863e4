/*
 * Applies each emitted LiveData value to RecipesFragment, with the action code deciding how. Most
 * branches cast the value to List<Recipe>. With an empty search field, they pass the list straight
 * to updateRecipeList or updateFavorites. Otherwise they store it in recipeSearchViewModel's
 * selected lists, rebuild fragment.fuzzySearch over one of those lists plus the search history,
 * and call refreshRecipes. The view-model list is always set before FuzzySearch is built because
 * the constructor reads it. Branch 5 instead takes planner food items and updates the filter
 * header, and several branches finish by clearing progress bars, swipe-refresh spinners or loading
 * flags.
 */
package app.screen

import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.HeaderFilter
import app.fuzzy.FuzzySearch
import app.lambdas.MultiCallback
import app.notifications4.setVisibleOrGone

/**
 * The emitted value must be a non-null list of the type the chosen branch expects; the casts are
 * unchecked and throw on anything else.
 */
class RecipesDataObserver(private val fragment: RecipesFragment, val action : Int) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        when (action) {
            0 -> {


                // Keeps only recipes whose author uid equals the current user id; mUserViewModel
                // must be non-null.
                val filteredItemsPlanner = (result as List<Recipe>).filter {
                    it.author.authorUid == fragment.mUserViewModel!!.userID
                }

                fragment.recipeSearchViewModel.setSelectedPlannerItems(filteredItemsPlanner)

                // Each branch passes its own MultiCallback code as the third argument.
                fragment.fuzzySearch = FuzzySearch(
                    fragment.recipeSearchViewModel.selectedPlannerItems,
                    fragment.recipeSearchViewModel.getHistoryList(),
                    MultiCallback(24)
                )


                // Redraws the results with the new fuzzySearch.
                fragment.refreshRecipes()
            }

            1 -> {

                // With no search text, the raw list is shown directly and the spinner is swapped
                // for the list.
                if (fragment.binding!!.searchField.text.isNullOrEmpty()) {
                    fragment.updateRecipeList(result as List<Recipe>, false)
                    setVisibleOrGone(fragment.binding!!.progressBar2, false)
                    setVisibleOrGone(fragment.binding!!.recyclerView3, true)

                } else {
                    // With search text, this follows the same path as branch 0, then ends the
                    // loading state below.
                    val filteredItemsPlanner = (result as List<Recipe>).filter {
                        it.author.authorUid == fragment.mUserViewModel!!.userID
                    }

                    fragment.recipeSearchViewModel.setSelectedPlannerItems(filteredItemsPlanner)

                    fragment.fuzzySearch = FuzzySearch(
                        fragment.recipeSearchViewModel.selectedPlannerItems,
                        fragment.recipeSearchViewModel.getHistoryList(),
                        MultiCallback(23)
                    )


                    fragment.refreshRecipes()
                    setVisibleOrGone(fragment.binding!!.progressBar2, false)
                    setVisibleOrGone(fragment.binding!!.recyclerView3, true)

                }

            }

            // With no search text, the same result feeds both the favorites and the recipe list.
            2 -> {
                if (fragment.binding!!.searchField.text.isNullOrEmpty()) {
                    fragment.updateFavorites(result as List<Recipe>, false)
                    fragment.updateRecipeList(result, false)
                } else {

                    val filteredItemsPlanner = (result as List<Recipe>).filter {
                        it.author.authorUid == fragment.mUserViewModel!!.userID
                    }
                    // The full result becomes the selected items, and only the user's own recipes
                    // become the planner items.
                    fragment.recipeSearchViewModel.setSelectedItems(result)
                    fragment.recipeSearchViewModel.setSelectedPlannerItems(filteredItemsPlanner)

                    // Tab 1 searches all results and tab 2 only the user's own. Any other tab
                    // keeps the previous fuzzySearch, but refreshRecipes still runs.
                    when (fragment.binding!!.tabLayout.selectedTabPosition) {
                        1 -> {
                            fragment.fuzzySearch = FuzzySearch(
                                fragment.recipeSearchViewModel.selectedFilterItems,
                                fragment.recipeSearchViewModel.getHistoryList(),
                                MultiCallback(20)
                            )


                        }

                        2 -> {

                            fragment.fuzzySearch = FuzzySearch(
                                fragment.recipeSearchViewModel.selectedPlannerItems,
                                fragment.recipeSearchViewModel.getHistoryList(),
                                MultiCallback(21)
                            )


                        }

                    }
                    fragment.refreshRecipes()
                }
                // Runs whether or not a search was active, so both pull-to-refresh spinners stop
                // after any emission.
                if (fragment.binding!!.refreshLayout1.isRefreshing) {
                    // Hide the loading indicator
                    fragment.binding!!.refreshLayout1.isRefreshing = false
                }
                if (fragment.binding!!.refreshLayout2.isRefreshing) {
                    // Hide the loading indicator
                    fragment.binding!!.refreshLayout2.isRefreshing = false

                }

            }

            3 -> {
                System.out.println("recipe: fetch favorites")

                // Branch 3 ignores the search field. It always rebuilds the search over the whole
                // result and touches no loading indicators.
                fragment.recipeSearchViewModel.setSelectedItems(result as List<Recipe>)
                fragment.fuzzySearch = FuzzySearch(
                    fragment.recipeSearchViewModel.selectedFilterItems,
                    fragment.recipeSearchViewModel.getHistoryList(),
                    MultiCallback(25)
                )

                fragment.refreshRecipes()


            }

            4 -> {
                System.out.println("recipe: fetch favorites")
                // Same split as branch 1, but for favorites with progressBar1 and recyclerView2.
                if (fragment.binding!!.searchField.text.isNullOrEmpty()) {
                    fragment.updateFavorites(result as List<Recipe>, false)
                    setVisibleOrGone(fragment.binding!!.progressBar1, false)
                    setVisibleOrGone(fragment.binding!!.recyclerView2, true)
                } else {

                    fragment.recipeSearchViewModel.setSelectedItems(result as List<Recipe>)
                    fragment.fuzzySearch = FuzzySearch(
                        fragment.recipeSearchViewModel.selectedFilterItems,
                        fragment.recipeSearchViewModel.getHistoryList(),
                        MultiCallback(26)
                    )


                    fragment.refreshRecipes()
                    setVisibleOrGone(fragment.binding!!.progressBar1, false)
                    setVisibleOrGone(fragment.binding!!.recyclerView2, true)

                }

            }

            5 -> {
                // Here the value is planner food items, and only checked ones count.
                val filteredItems = (result as List<PlannerFoodRecyclerItem>).filter {
                    it.isChecked
                }

                // Caps the count at 9. For example, 12 checked gives 9, 9 gives 9 and 5 gives 5.
                val numItems = if (filteredItems.size > 8) {
                    9
                } else {
                    filteredItems.size
                }

                // Assumes filterItems holds a HeaderFilter. If none is found, indexOfFirst returns
                // -1 and the indexing below throws.
                val headerPosition = fragment.filterItems.indexOfFirst { it is HeaderFilter }
                (fragment.filterItems[headerPosition] as HeaderFilter).mAvailableFoods = ArrayList(filteredItems)
                (fragment.filterItems[headerPosition] as HeaderFilter).mItemCountAvailableFoods = numItems
                // Redraws fixed adapter positions 0 and 1 rather than headerPosition. Nothing
                // happens when the adapter is null.
                fragment.adapter?.notifyItemChanged(0)
                fragment.adapter?.notifyItemChanged(1)

            }

            // Branch 6 repeats branch 2, but clears only refreshLayout1 and also ends the
            // create-recipe loading state.
            6 -> {
                if (fragment.binding!!.searchField.text.isNullOrEmpty()) {
                    fragment.updateFavorites(result as List<Recipe>, false)
                    fragment.updateRecipeList(result, false)
                } else {

                    val filteredItemsPlanner = (result as List<Recipe>).filter {
                        it.author.authorUid == fragment.mUserViewModel!!.userID
                    }
                    fragment.recipeSearchViewModel.setSelectedItems(result)
                    fragment.recipeSearchViewModel.setSelectedPlannerItems(filteredItemsPlanner)

                    when (fragment.binding!!.tabLayout.selectedTabPosition) {
                        1 -> {
                            fragment.fuzzySearch = FuzzySearch(
                                fragment.recipeSearchViewModel.selectedFilterItems,
                                fragment.recipeSearchViewModel.getHistoryList(),
                                MultiCallback(28)
                            )


                        }

                        2 -> {

                            fragment.fuzzySearch = FuzzySearch(
                                fragment.recipeSearchViewModel.selectedPlannerItems,
                                fragment.recipeSearchViewModel.getHistoryList(),
                                MultiCallback(29)
                            )


                        }

                    }
                    fragment.refreshRecipes()
                }
                if (fragment.binding!!.refreshLayout1.isRefreshing) {
                    // Hide the loading indicator
                    fragment.binding!!.refreshLayout1.isRefreshing = false
                }

                // Runs after both the search and no-search paths.
                fragment.createRecipeViewModel().setLoading(false)
            }

            else -> {

                // With no search text, the default branch updates only favorites, not the recipe
                // list.
                if (fragment.binding!!.searchField.text.isNullOrEmpty()) {
                    fragment.updateFavorites(result as List<Recipe>, false)

                } else {

                    val filteredItemsPlanner = (result as List<Recipe>).filter {
                        it.author.authorUid == fragment.mUserViewModel!!.userID
                    }
                    fragment.recipeSearchViewModel.setSelectedItems(result)
                    fragment.recipeSearchViewModel.setSelectedPlannerItems(filteredItemsPlanner)

                    when (fragment.binding!!.tabLayout.selectedTabPosition) {

                        1 -> {
                            // Unlike the numbered branches, the default one passes a
                            // RecipeSortComparator keyed by the tab position.
                            fragment.fuzzySearch = FuzzySearch(
                                fragment.recipeSearchViewModel.selectedFilterItems,
                                fragment.recipeSearchViewModel.getHistoryList(),
                                RecipeSortComparator(1)
                            )


                        }

                        2 -> {

                            fragment.fuzzySearch = FuzzySearch(
                                fragment.recipeSearchViewModel.selectedPlannerItems,
                                fragment.recipeSearchViewModel.getHistoryList(),
                                RecipeSortComparator(2)
                            )


                        }

                    }
                    fragment.refreshRecipes()
                }
                // Only refreshLayout2 is cleared in this branch.
                if (fragment.binding!!.refreshLayout2.isRefreshing) {
                    // Hide the loading indicator
                    fragment.binding!!.refreshLayout2.isRefreshing = false
                }

                // postValue hands the false value to observers asynchronously on the main thread.
                fragment.mMenuSharedViewModels.showLoading.postValue(false)
            }
        }

    }


}
