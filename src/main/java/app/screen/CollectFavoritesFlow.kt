package app.screen

import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment

/**
 * Suspends for as long as favoritesFlowCopy emits; each emission redraws the favorites or
 * my-recipes list for the tab selected at that moment.
 */
suspend fun RecipesFragment.CollectFavoritesFlow() {
    recipeSearchViewModel.favoritesSearchResponse.collect { result ->
        // Solo actualiza la UI y el adapter si el tab correcto sigue seleccionado
        System.out.println("fetch results favorites recipe tab size -> ${result.favoritesToShow.size}")

        val internalTabCounter = binding!!.tabLayout.selectedTabPosition
        // Tab positions 1 and 2 are the two tabs this flow feeds; with any other tab selected the
        // emission is dropped and the UI is left unchanged.
        if (internalTabCounter == 1 || internalTabCounter == 2) {
            binding!!.containerLayout4.setVisibleOrGone(false)
            binding!!.containerLayout5.setVisibleOrGone(false)
            // Exactly one of containerLayout11 and containerLayout10 ends up visible: 11 for tab
            // 1, 10 for tab 2.
            binding!!.containerLayout11.setVisibleOrGone(binding!!.tabLayout.selectedTabPosition == 1)
            binding!!.containerLayout10.setVisibleOrGone(binding!!.tabLayout.selectedTabPosition == 2)
            System.out.println("menu recipe setVisibility 2")


            // Siempre muestra los resultados del flow si el usuario sigue en el tab de favoritos o mis recetas
            if (binding!!.tabLayout.selectedTabPosition == 2) {
                // Tab 2 renders the same favoritesToShow list through showMyRecipes; tab 1 uses
                // showFavoriteRecipes.
                showMyRecipes(result.favoritesToShow, true)
            } else {
                showRecipes(result.favoritesToShow, true)
            }

        }
    }
}
