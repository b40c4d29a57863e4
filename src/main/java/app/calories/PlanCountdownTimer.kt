/*
 * A one-shot timer for FoodsFragment that waits two seconds and then requests filtered recipes.
 * Each tick only logs the remaining time. On finish, it syncs the fragment's user into the recipe
 * search view model and sends a filter request built from the current filter data, daily record,
 * planner foods and selected tag.
 */
package app.calories

import android.os.CountDownTimer
import app.notifications4.isFragmentUsable
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeFilterRemoteRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.FoodsFragment

class PlanCountdownTimer(private val fragment: FoodsFragment) : CountDownTimer(2000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Timer en progreso
        println("Count down timer :  $millisUntilFinished")
    }

    override fun onFinish() {
        // Aquí ejecutas la llamada después de 2 segundos
       fragment.user?.let {
            fragment.recipeSearchViewModel.currentFilterData?.let { filterData ->
                fragment.recipeSearchViewModel.syncUser(fragment.user!!)
                // syncUser runs even when this check fails. The request below calls requireContext
                // and force-unwraps both view models, so it is reached only after isFragmentUsable
                // passes.
                if (!isFragmentUsable(fragment, fragment)) return
                fragment.recipeSearchViewModel.requestFilteredRecipes(
                    RecipeFilterRemoteRequest.Companion.createRecipeFilterRequestWithFilterData(
                        filterData,
                        fragment.mCurrentDailyRecordViewModel!!,
                        fragment.recipeSearchViewModel.getPlannerFoodsToFilter(
                            it
                        ),
                        fragment.recipeSearchViewModel.tagFilterState.value?.first,
                        fragment.mUserViewModel!!,
                        fragment.requireContext()
                    )
                )
            }
        }
    }
}
