/*
 * Click handler for a sort list in which each option owns two ordering rows and a separator,
 * selected by sortOption. Each tap calls resetSortOptions on the adapter. The visibility of the
 * group's separator then decides whether true is also passed to setVisibleOrGone for that group's
 * views, so the binding's current visibility state drives the outcome.
 */
package app.recipe.filter

import app.notifications4.setVisibleOrGone
import app.ui.binding.LinearListBinding
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesBookmarkAdapter as HeaderRecipeHolderAdapter

class RecipeFilterToggleListener(
    val binding: LinearListBinding,
    val sheet: HeaderRecipeHolderAdapter,
    val sortOption: Int
) : android.view.View.OnClickListener {

    /**
     * Takes sheet before binding and fixes sortOption to 0, the recent-record branch.
     */
    constructor(sheet: HeaderRecipeHolderAdapter, binding: LinearListBinding) : this(binding, sheet, 0)

    override fun onClick(view: android.view.View) {
        // Options 1 to 6 and the fallback share one shape: a hidden separator leads to a reset
        // plus a reveal of that group, and a visible one leads to a reset only. Any sortOption
        // outside 0 to 6 lands on the likes group.
        when (sortOption) {
            // Option 0 tests sepatorRecentRecord the other way round: the recent-record rows and
            // sepatorLikes are revealed only when that separator is already VISIBLE, and
            // resetSortOptions runs twice on either path.
            0 -> {
                sheet.resetSortOptions()
                if (binding.sepatorRecentRecord.visibility == android.view.View.VISIBLE) {
                    sheet.resetSortOptions()
                    binding.fromHigherToLowerRecentRecord.setVisibleOrGone(true)
                    binding.fromLowerToHigherRecentRecord.setVisibleOrGone(true)
                    binding.sepatorLikes.setVisibleOrGone(true)
                } else sheet.resetSortOptions()
            }
            // Example: a first tap with sepatorDateRecord hidden resets, then reveals both date
            // rows and the separator; a second tap finds the separator VISIBLE and only resets.
            1 -> if (binding.sepatorDateRecord.visibility == android.view.View.VISIBLE) {
                sheet.resetSortOptions()
            } else {
                // The reset comes before the reveal, so these three visibility calls are applied
                // last.
                sheet.resetSortOptions()
                binding.fromHigherToLowerDateRecord.setVisibleOrGone(true)
                binding.fromLowerToHigherDateRecord.setVisibleOrGone(true)
                binding.sepatorDateRecord.setVisibleOrGone(true)
            }
            2 -> if (binding.sepatorProteins.visibility == android.view.View.VISIBLE) {
                sheet.resetSortOptions()
            } else {
                sheet.resetSortOptions()
                binding.fromHigherToLowerProteins.setVisibleOrGone(true)
                binding.fromLowerToHigherProtein.setVisibleOrGone(true)
                binding.sepatorProteins.setVisibleOrGone(true)
            }
            3 -> if (binding.sepatorCalories.visibility == android.view.View.VISIBLE) {
                sheet.resetSortOptions()
            } else {
                sheet.resetSortOptions()
                binding.fromHigherToLowerCalories.setVisibleOrGone(true)
                binding.fromLowerToHigherCalories.setVisibleOrGone(true)
                binding.sepatorCalories.setVisibleOrGone(true)
            }
            4 -> if (binding.sepatorCarbs.visibility == android.view.View.VISIBLE) {
                sheet.resetSortOptions()
            } else {
                sheet.resetSortOptions()
                binding.fromHigherToLowerCarbs.setVisibleOrGone(true)
                binding.fromLowerToHigherCarbs.setVisibleOrGone(true)
                binding.sepatorCarbs.setVisibleOrGone(true)
            }
            5 -> if (binding.sepatorFats.visibility == android.view.View.VISIBLE) {
                sheet.resetSortOptions()
            } else {
                sheet.resetSortOptions()
                binding.fromHigherToLowerFats.setVisibleOrGone(true)
                binding.fromLowerToHigherFats.setVisibleOrGone(true)
                binding.sepatorFats.setVisibleOrGone(true)
            }
            6 -> if (binding.sepatorTime.visibility == android.view.View.VISIBLE) {
                sheet.resetSortOptions()
            } else {
                sheet.resetSortOptions()
                binding.fromHigherToLowerTime.setVisibleOrGone(true)
                binding.fromLowerToHigherTime.setVisibleOrGone(true)
                binding.sepatorTime.setVisibleOrGone(true)
            }
            else -> if (binding.sepatorLikes.visibility == android.view.View.VISIBLE) {
                sheet.resetSortOptions()
            } else {
                sheet.resetSortOptions()
                binding.fromHigherToLowerLikes.setVisibleOrGone(true)
                binding.fromLowerToHigherLikes.setVisibleOrGone(true)
                binding.sepatorLikes.setVisibleOrGone(true)
            }
        }
    }
}
