/*
 * When an animation ends, opens the sheet for a looked-up item and then dismisses the lookup
 * fragment. The response's pair carries the item and a string that is handed to either sheet. A
 * Food opens the food description sheet. A Recipe opens the recipe sheet, with the fragment's
 * favorite state copied into its arguments. Any other item shows a toast. Start, cancel and repeat
 * do nothing.
 */
package app.meal.sheets

import android.animation.Animator
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import app.food.RangeCalculator
import app.measurement.RecipeBottomSheet
import app.notifications4.showToast
import kotlin.NoWhenBranchMatchedException

class ResultAnimationListener(
    val result: Response<Pair<RegularItem, String>>,
    val fragment: RegularItemLookupFragment
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // A non-Success result throws here, before the dismiss at the end, so the listener needs a
        // successful response.
        val item = when (result) {
            is Response.Success -> result.data.first
            else -> throw NoWhenBranchMatchedException()
        }

        when (item) {
            is Food -> {
                // Showing a dialog after state is saved would throw, so the sheet is skipped then.
                // The fragment is still dismissed below.
                if (!fragment.isStateSaved) {
                    RangeCalculator.newFoodDescriptionSheet(
                        item, item, false, false, false, false, false, null, false, null, null, null, false, false,
                        result.data.second, null, false, false, false, null, false, false, null,
                        false, -1111490566, 3
                    ).show(
                        fragment.parentFragmentManager,
                        "TAG_FOOD_DESCRIPTION"
                    )
                }
            }

            is Recipe -> {
                // Open corresponding bottom sheet
                if (fragment.isAdded && !fragment.isStateSaved) {
                    // The favorite flag is written into the new sheet's arguments after
                    // newInstance. If those arguments are null, the safe call skips both the write
                    // and the Boolean cast of favoriteState.value.
                    val bottomSheet = RecipeBottomSheet.newInstance(
                        item, item, false, null, false, false, false, null, null, null, "database",
                        result.data.second, false, null, false, false, false, false
                    )

                    // Pass the favorite state on to the recipe sheet
                    bottomSheet.arguments?.putBoolean(
                        "IS_BUTTON_FAVORITE_STATE_ACTIVE",
                        fragment.favoriteState.value as Boolean
                    )

                    bottomSheet.show(
                        fragment.parentFragmentManager,
                        "TAG_RECIPE_BOTTOMSHEET"
                    )
                }
            }

            else -> {
                // Fallback for unknown types
                val message = fragment.getString(R.string.notification_canceled_by_user_message)
                fragment.showToast(message)
            }
        }
        // Runs for every result that passed the Success check, whether or not a sheet was shown.
        fragment.dismiss()
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
