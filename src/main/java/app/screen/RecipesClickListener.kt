/*
 * Handles every click on the recipes screen through one listener class, where the integer action
 * fixed at construction picks the response. The responses are opening a sheet or dialog on the
 * fragment's parent fragment manager, switching the visible section, navigating up, or clearing
 * the search. The listener keeps no state of its own. Every branch reads and writes the passed
 * RecipesFragment, its binding and its view models, so these must exist by the time a click
 * arrives.
 */
package app.screen

import android.view.View
import app.calories.BottomSheetFactory
import com.dalrivo.technologies.Draleto.refactor.core.bases.bundleOf
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.languageUnits.LanguageUnitsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterDataRecipes as FilterDataFavorites
import app.recipe.editor.CreateRecipeUiState
import app.measurement.CodecSupportProvider
import app.notifications4.vibrateClickFragment
import androidx.navigation.fragment.NavHostFragment
import app.navigation.NavigationHelper

class RecipesClickListener(private val fragment: RecipesFragment, val action : Int): View.OnClickListener{
    override fun onClick(view: View?) {
        // Any action outside 0 to 11 falls to the else branch, which clears the search.
        when (action) {
            0 -> {
            fragment.logSearchEvent("noAction")
            // Nothing is shown directly here; the sheet is requested by putting
            // isOptionsBottomSheetOpen = true into the create-recipe view model's UI state.
            fragment.createRecipeViewModel().setUiState(CreateRecipeUiState(isOptionsBottomSheetOpen = true))

            }
            1 -> {
                // Passes true under ARGS_IS_BOTTOMSHEET before the fragment is shown, so the flag
                // is in its arguments when it is created.
                val bundle = bundleOf("ARGS_IS_BOTTOMSHEET", true)
                val languageUnitsFragment = LanguageUnitsFragment()
                languageUnitsFragment.arguments = bundle
                languageUnitsFragment.show(fragment.parentFragmentManager, "")
            }
            2 -> {
                // Builds default filter data only on first use, from the plan's current daily
                // record; the !! makes this throw if that record has not loaded yet.
                if (fragment.recipeSearchViewModel.currentFilterData == null) {
                    fragment.recipeSearchViewModel.currentFilterData = FilterDataFavorites.filterDataFactory(fragment.planViewModel.dailyRecord.value!!)

                }
                fragment.logSearchEvent("noAction")
                // Branches 2 and 3 differ only in the two boolean flags: true/false here and
                // false/true below. They share the same currentFilterData object.
                CodecSupportProvider.createFilterFragment(
                    true,
                    fragment.recipeSearchViewModel.currentFilterData!!, false
                ).show(fragment.parentFragmentManager, "")


            }
            3 -> {
                if (fragment.recipeSearchViewModel.currentFilterData == null) {
                    fragment.recipeSearchViewModel.currentFilterData = FilterDataFavorites.filterDataFactory(fragment.planViewModel.dailyRecord.value!!)

                }
                fragment.logSearchEvent("noAction")
                CodecSupportProvider.createFilterFragment(
                    false,
                    fragment.recipeSearchViewModel.currentFilterData!!, true
                ).show(fragment.parentFragmentManager, "")
            }
            4 -> {
                fragment.logSearchEvent("noAction")

                // Passes the user's vibration preference along with the fragment. Branches 4 to 6
                // differ only in which container they show.
                vibrateClickFragment(fragment, fragment.mSharedPreferences.isPhoneVibrationEnabled())
                fragment.showSection(fragment.binding!!.containerLayout7)
            }
            5 -> {
                fragment.logSearchEvent("noAction")

                vibrateClickFragment(fragment, fragment.mSharedPreferences.isPhoneVibrationEnabled())
                fragment.showSection(fragment.binding!!.containerLayout8)

            }
            6 -> {
                fragment.logSearchEvent("noAction")

                vibrateClickFragment(fragment, fragment.mSharedPreferences.isPhoneVibrationEnabled())
                fragment.showSection(fragment.binding!!.containerLayout9)
            }
            7 -> {
                // Branches 7 and 8 differ only in the third flag and the final number passed to
                // the factory.
                BottomSheetFactory.newInstance(null, true, true, 249).show(fragment.parentFragmentManager, "")
            }
            8 -> {
                BottomSheetFactory.newInstance(null, true, false, 241).show(fragment.parentFragmentManager, "")
            }
            9->{
                // Goes back through the fragment's NavController instead of opening anything.
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            10->{
                fragment.logSearchEvent("noAction")
                fragment.openFilterSheet()
            }
            11->{
                fragment.logSearchEvent("noAction")
                fragment.openSortSheet()
            }
            else -> {

                // Marks search as inactive and then empties the search field.
                fragment.isSearchActive =false;
                fragment.binding!!.searchField.setText("")
            }
        }
    }

}
