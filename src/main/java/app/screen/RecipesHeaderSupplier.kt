/*
 * Produces header data for RecipesFragment, choosing by caseId between a fixed two-item header
 * list and the recommended filter data built by FilterData.
 */
package app.screen

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.HeaderFilter
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.HeaderRecipe

class RecipesHeaderSupplier(
    private val fragment: RecipesFragment,
    private val caseId: Int,
) : () -> Any? {

    override fun invoke(): Any? =
        when (caseId) {
            // Case 0 returns an empty HeaderFilter with a count of 0, followed by a HeaderRecipe
            // whose title is the meal name for index 0, then the view_all string and a trailing
            // space.
            0 ->
                listOf(
                    HeaderFilter(
                        false,
                        arrayListOf(),
                        arrayListOf(),
                        mItemCountAvailableFoods = 0,
                        mFilterDataForYou = null,
                        mRecomendedFilter = null,
                    ),
                    HeaderRecipe(
                        null,
                        true,
                        "${MealType.fetchMealNameWithSelectedLanguage(
                            fragment.requireContext(),
                            fragment.mUserViewModel!!,
                            0,
                        )} ${fragment.getString(R.string.view_all)} ",
                    ),
                )
            else ->
                FilterData.buildFilterRecomended(
                    fragment.mCurrentDailyRecordViewModelUpdated!!,
                    fragment.mUserViewModel!!,
                    fragment.requireContext(),
                )
        }
}
