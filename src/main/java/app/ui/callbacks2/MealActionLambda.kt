/*
 * A click callback that acts on one meal in one of two ways chosen by kind. Kind 0 navigates to a
 * fixed destination with the meal and two true flags in the arguments bundle. Any other kind marks
 * sharing as in progress and opens the share-as-template dialog for the meal. Both paths require
 * composeParams.fragment to be non-null.
 */
package app.ui.callbacks2

import androidx.navigation.NavOptions
import app.flows.StringFormatter
import app.share.ShareAsTemplateDialogFactory
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import androidx.navigation.fragment.NavHostFragment

class MealActionLambda(
    private val composeParams: ComposeParams,
    private val meal: Meal,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val navController = NavHostFragment.findNavController(composeParams.fragment!!)
                // The bundle from booleanBundle gets the meal added under ARGS_MEAL before
                // navigating. The four animations cover both entering this destination and popping
                // back from it.
                navController.navigate(2131428968,
                    StringFormatter.booleanBundle("ARGS_IS_FROM_CONFIGURE_PLAN", "ARGS_IS_FROM_BUILD_MEAL", true, true).apply { putSerializable("ARGS_MEAL", meal) },
                    NavOptions.Builder()
                        .setEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim)
                        .setExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
                        .setPopEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim)
                        .setPopExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim)
                        .build())
            }
            else -> {
                // Sharing is flagged before the dialog is shown; a null view model just skips the
                // flag.
                composeParams.shareAsTemplateViewModel?.let { it.isSharing.value = true }
                // A search tab left on build_meal is switched to search_database. A null
                // preferences object skips both the check and the change.
                if (composeParams.sharedPreferencesDraleto?.getSelectedSearchTab() == "build_meal") {
                    composeParams.sharedPreferencesDraleto?.setSelectedSearchTab("search_database")
                }
                ShareAsTemplateDialogFactory.newInstance(meal = meal, modifiedAt = null, isCreatingNewMeal = false, isFromBuildMeal = false, state = null, x = 2046)
                    .show(composeParams.fragment!!.parentFragmentManager, "shareAsTemplate")
            }
        }
    }
}
