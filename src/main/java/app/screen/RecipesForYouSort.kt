package app.screen

import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment

/**
 * The names RecipesFragmentObserver's sort case (1) uses for the For You section (containerLayout2,
 * the binding's forYouLayout): its list adapter is the fragment's bookmark adapter (the For You
 * rows), and a new sort there fetches the For You recipes again, since loadRecipesWithFilter builds
 * its request with the sort just selected (guess: the section has no local re-sort as the favourites
 * and my-recipes adapters' applyFilter do).
 */
val RecipesFragment.tagSelectionAdapter get() = boockmarkAdapter

fun RecipesFragment.applyPrimaryTagSelection() = loadRecipesWithFilter()
