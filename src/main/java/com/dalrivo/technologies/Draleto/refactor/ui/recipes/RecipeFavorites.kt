package com.dalrivo.technologies.Draleto.refactor.ui.recipes

import androidx.lifecycle.lifecycleScope
import app.notifications4.setVisibleOrGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The favourite recipes of the recipes tab as RecipesFragmentObserver handles them
 * ([RecipesFragment.favoritesViewModel]): their search, the removal of one and the empty state.
 */
class RecipeFavorites(private val fragment: RecipesFragment) {

    /** Posts a favourites search for the current tab ([RecipesFragment.searchFavorites]). */
    fun searchFavorites() = fragment.searchFavorites()

    /**
     * Deletes the favourite recipe [firestoreId] from the user's favourites (MealRepository.deleteFavorite,
     * which logs [name] with it), as the recipe sheet's delete keys it by firestoreId and name.
     */
    fun removeFavorite(firestoreId: String, name: String) {
        val repository = fragment.databaseViewModel.mealPlanRepository
        fragment.lifecycleScope.launch(Dispatchers.IO) { repository.deleteFavorite(firestoreId, name) }
    }

    /** Shows the favourites' empty layout in place of their list, as the tab does when nothing is left to show. */
    fun setFavoritesEmpty(empty: Boolean) {
        val binding = fragment._binding ?: return
        setVisibleOrGone(binding.favoritesEmptyLayout, empty)
        setVisibleOrGone(binding.favoritesRecycler, !empty)
        setVisibleOrGone(binding.favoritesRefresh, !empty)
    }
}
