package app.screen

import android.view.View
import app.notifications4.setVisibleOrGone
import bindings.SortPopupBinding
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment

/**
 * Click on a category header of the recipes sort popup: the header's two option rows and its
 * divider open as an accordion. An open category closes again; opening one first collapses the
 * rows that [RecipesFragment.recipeSortArrowsUnused] gathers. The index names the category as
 * RecipesFragment.showSortPopup wires them: 0 calories, 1 time, 2 likes, 3 recent, 4 date,
 * 5 protein, 6 carbs, 7 fats.
 */
class SortHeaderClickListener(
    private val binding: SortPopupBinding,
    private val fragment: RecipesFragment,
    val index: Int,
) : View.OnClickListener {

    /** The recent header's form; like the popup's initial state, it opens the date rows. */
    constructor(fragment: RecipesFragment, binding: SortPopupBinding) : this(binding, fragment, 3)

    override fun onClick(view: View?) {
        val rows: List<View> = when (index) {
            0 -> listOf(binding.caloriesHighToLow, binding.caloriesLowToHigh, binding.caloriesDivider)
            1 -> listOf(binding.timeHighToLow, binding.timeLowToHigh, binding.timeDivider)
            2 -> listOf(binding.likesHighToLow, binding.likesLowToHigh, binding.likesDivider)
            3 -> listOf(binding.dateLowToHigh, binding.dateHighToLow, binding.recentDivider)
            4 -> listOf(binding.dateHighToLow, binding.dateLowToHigh, binding.dateDivider)
            5 -> listOf(binding.proteinHighToLow, binding.proteinLowToHigh, binding.proteinDivider)
            6 -> listOf(binding.carbsHighToLow, binding.carbsLowToHigh, binding.carbsDivider)
            else -> listOf(binding.fatsHighToLow, binding.fatsLowToHigh, binding.fatsDivider)
        }
        val open = rows[0].visibility == View.VISIBLE
        fragment.recipeSortArrowsUnused()
        for (row in rows) {
            setVisibleOrGone(row, !open)
        }
    }
}
