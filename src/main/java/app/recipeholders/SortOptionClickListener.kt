package app.recipeholders

import android.view.View
import android.widget.PopupWindow
import app.meal.SortOption
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesBookmarkAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.HeaderRecipe

/**
 * Applies one option of the For You sort menu (ClickHandler 25): the menu closes, and the option is
 * set as the recipes tab's sort; choosing the sort already shown on the title row clears it. The
 * index is the option as ClickHandler wires the rows (each category's first row sorts from higher to
 * lower, its second from lower to higher).
 */
class SortOptionClickListener(
    private val popupWindow: PopupWindow,
    private val header: HeaderRecipe,
    private val adapter: RecipesBookmarkAdapter,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        popupWindow.dismiss()
        val option = when (index) {
            0 -> SortOption.FromHigherToLowerRecentRecord
            1 -> SortOption.FromHigherToLowerCalories
            2 -> SortOption.FromLowerToHigherRecentRecord
            3 -> SortOption.FromHigherToLowerDateRecord
            4 -> SortOption.FromLowerToHigherDateRecord
            5 -> SortOption.FromLowerToHigherCalories
            6 -> SortOption.FromHigherToLowerProteins
            7 -> SortOption.FromLowerToHigherProtein
            8 -> SortOption.FromHigherToLowerCarbs
            9 -> SortOption.FromLowerToHigherCarbs
            10 -> SortOption.FromHigherToLowerFats
            11 -> SortOption.FromLowerToHigherFats
            12 -> SortOption.FromHigherToLowerTime
            13 -> SortOption.FromLowerToHigherTime
            14 -> SortOption.FromHigherToLowerLikes
            else -> SortOption.FromLowerToHigherLikes
        }
        adapter.recipeSearchViewModel.setTagFilter(if (header.recipeSortFilter == option) null else option, true)
    }
}
