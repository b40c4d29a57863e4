/*
 * Handles the fragment results that come back to RecipesFragment, with the action code picking how
 * each returned Bundle is applied. One action reloads data, one loads planner foods for a returned
 * user, and the rest apply returned filter data and relabel the two filter buttons. The requestKey
 * is never read, so the constructor's action alone decides the path. Serializable values are read
 * through compat helpers on Android 13 and up, and through getSerializable below that; a missing
 * or wrongly typed value becomes null.
 */
package app.screen

import android.os.Build
import android.os.Bundle
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData
import compat.getUserCompat
import app.coroutines.observeOnce
import compat.getFilterDataCompat
import app.compose3.StringFormatter

class RecipesResultListener(private val fragment: RecipesFragment, val action : Int) :
    (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        when (action) {
            0 -> {

                // Passes true to loadData.
                fragment.loadData(true)
            }
            1 -> {
                // A missing or non-User "userCopy" yields null through as?, and null is still
                // passed on below.
                val user: User? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) result.getUserCompat() else result.getSerializable(
                        "userCopy"
                    ) as? User

                val liveData = fragment.recipeSearchViewModel.loadPlannerFoodsWrapper(user, true)

                // observeOnce attaches RecipesDataObserver action 5 for a single emission, which
                // updates the filter header's available-food counts.
                liveData.observeOnce(fragment.viewLifecycleOwner, RecipesDataObserver(fragment,5))
                fragment.loadUserData()
            }
            else -> {

                val user: FilterData? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) result.getFilterDataCompat() else result.getSerializable(
                        "FILTER_DATA_SELECTED"
                    ) as? FilterData


                // Both flags default to false when the key is absent.
                val mFromFavorites =
                    result.getBoolean("mFromFavorites", false) // switch condition favorites
                val mFromMyRecipes =
                    result.getBoolean("mFromMyRecipes", false) // switch condition my recipes

                // Favorites wins when both are set. These flags are only ever set to true here and
                // are never cleared in this code.
                if (mFromFavorites) {
                    fragment.recipeSearchViewModel.isFilterApplied = true
                } else if (mFromMyRecipes) {
                    fragment.recipeSearchViewModel.isLoadingRecipes = true
                }



                // A null result is stored too, which replaces any earlier filter with none.
                fragment.recipeSearchViewModel.currentFilterData = user

                fragment.recipeSearchViewModel.currentFilterData?.let { filterData ->

                    val seq = filterData.recipeTags
                    val newList =
                        seq.filter { it.isEnabled } // This will create a new list with only the enabled RecipeTags

                    // Counts enabled tags, with zero raised to 1. For example, 0 enabled gives
                    // "(1)" in the label's count and 3 enabled gives 3.
                    var filter = newList.size
                    if (filter == 0) filter++


                    if (filter > 0) {
                        // Only the label whose flag is set, textView3 or textView4, is relabelled
                        // with the count; the other label is left untouched.
                        if (fragment.recipeSearchViewModel.isFilterApplied){
                            fragment.binding!!.textView3.isSelected = true
                            val textFilter = fragment.getString(R.string.filter)
                            var textFinal = StringFormatter.format(filter, textFilter, " (", ")")
                            fragment.binding!!.textView3.text = textFinal
                        }
                        if (fragment.recipeSearchViewModel.isLoadingRecipes){
                            fragment.binding!!.textView4.isSelected = true
                            val textFilter = fragment.getString(R.string.filter)
                            var textFinal = StringFormatter.format(filter, textFilter, " (", ")")
                            fragment.binding!!.textView4.text = textFinal
                        }

                    } else {


                        fragment.binding!!.textView3.isSelected = false
                        fragment.binding!!.textView3.text = fragment.getString(R.string.filter)

                        fragment.binding!!.textView4.isSelected = false
                        fragment.binding!!.textView4.text = fragment.getString(R.string.filter)

                    }
                } ?: run {
                    // No FilterData was received or it was null


                    fragment.binding!!.textView3.isSelected = false
                    // With no filter data, both labels go back to the plain filter text and are
                    // deselected.
                    fragment.binding!!.textView3.text = fragment.getString(R.string.filter)

                    fragment.binding!!.textView4.isSelected = false
                    fragment.binding!!.textView4.text = fragment.getString(R.string.filter)
                }
                // Runs after every filter result, with or without data.
                fragment.updateEmptyState(true)

            }
        }
    }

}
