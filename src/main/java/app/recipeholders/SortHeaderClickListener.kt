package app.recipeholders

import android.view.View
import app.notifications4.setVisibleOrGone
import app.ui.binding.LinearListBinding

/**
 * Click on a category header of the For You sort menu (ClickHandler 25): the header's two option rows
 * and its divider open as an accordion. An open category closes again; opening one first collapses
 * the rows the adapter keeps for the menu. The index names the category as ClickHandler wires them:
 * 0 recent, 1 date, 2 protein, 3 calories, 4 carbs, 5 fat, 6 time, 7 likes.
 */
class SortHeaderClickListener(
    private val binding: LinearListBinding,
    private val holder: HeaderRecipeViewHolder,
    val index: Int,
) : View.OnClickListener {

    /** The recent header's form. */
    constructor(holder: HeaderRecipeViewHolder, binding: LinearListBinding) : this(binding, holder, 0)

    override fun onClick(view: View?) {
        val rows: List<View> = when (index) {
            0 -> listOf(binding.recentFirstOption, binding.recentSecondOption, binding.recentDivider)
            1 -> listOf(binding.dateFirstOption, binding.dateSecondOption, binding.dateDivider)
            2 -> listOf(binding.proteinFirstOption, binding.proteinSecondOption, binding.proteinDivider)
            3 -> listOf(binding.caloriesFirstOption, binding.caloriesSecondOption, binding.caloriesDivider)
            4 -> listOf(binding.carbsFirstOption, binding.carbsSecondOption, binding.carbsDivider)
            5 -> listOf(binding.fatFirstOption, binding.fatSecondOption, binding.fatDivider)
            6 -> listOf(binding.timeFirstOption, binding.timeSecondOption, binding.timeDivider)
            else -> listOf(binding.likesFirstOption, binding.likesSecondOption, binding.likesDivider)
        }
        val open = rows[0].visibility == View.VISIBLE
        val adapter = holder.adapter
        for (row in adapter.sortOptionViews + adapter.sortDividerViews + rows) {
            setVisibleOrGone(row, false)
        }
        for (row in rows) {
            setVisibleOrGone(row, !open)
        }
    }
}
