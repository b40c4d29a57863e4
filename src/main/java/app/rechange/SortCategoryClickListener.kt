package app.rechange

import android.view.View
import app.notifications4.setVisibleOrGone

/**
 * Click on a category of the saved replacements' sort popup (SortOptionClickListener): the
 * category's two option rows and its indicator open as an accordion; the other categories close,
 * and an open category closes again. [sortRows] and [sortIndicators] are the popup's lists in its
 * order (recent, time, calories, protein, carbs, fats); the mode names the category as the popup
 * wires them: 0 recent, 1 protein, 2 carbs, 3 fats, 4 calories.
 */
class SortCategoryClickListener(
    val binding: FragmentNumberOfMealsBinding,
    val dialog: RechangeSavedDialog,
    val sortRows: ArrayList<View>,
    val sortIndicators: ArrayList<View>,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val category = when (mode) {
            0 -> 0
            1 -> 3
            2 -> 4
            3 -> 5
            else -> 2
        }
        val rows = listOf(sortRows[category * 2], sortRows[category * 2 + 1])
        val open = rows[0].visibility == View.VISIBLE
        for (view in sortRows + sortIndicators) {
            view.setVisibleOrGone(false)
        }
        for (view in rows + sortIndicators[category]) {
            view.setVisibleOrGone(!open)
        }
    }
}
