/*
 * Handles taps on the entries of a sort popup, where filterIndex fixes which SortOption the entry
 * stands for. Each tap dismisses the popup and then compares that option with the one currently
 * held in selectedFilter. It then calls recipeSearchViewModel.setTagFilter on the fragment, with
 * true as the second argument. The first argument is null when the two options match, so a second
 * tap on the active entry clears the sort; otherwise it is the entry's option. The shared
 * Ref.ObjectRef is read at click time, so whatever other code last stored there decides the
 * toggle, and this listener never writes it.
 */
package app.screen

import android.view.View
import android.widget.PopupWindow
import app.meal.SortOption
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment
import kotlin.jvm.internal.Ref

/**
 * The fragment is held directly, and its recipeSearchViewModel is looked up on each tap rather
 * than cached.
 */
class SortOptionClickListener(
    private val popupWindow: PopupWindow,
    private val selectedFilter: Ref.ObjectRef<SortOption?>,
    private val fragment: RecipesFragment,
    private val filterIndex:Int
): View.OnClickListener {

    /**
     * Every branch has the same shape, dismiss and then toggle, and only the compared and set
     * option differ.
     */
    override fun onClick(v: View) {
        when(filterIndex){
            0 ->{
                // Dismissing first means the popup closes even if setTagFilter throws.
                popupWindow.dismiss()
                // Example: with selectedFilter holding FromHigherToLowerFats, tapping entry 0
                // calls setTagFilter(null, true); with any other option or null held, it calls
                // setTagFilter(FromHigherToLowerFats, true).
                if (selectedFilter.element == SortOption.FromHigherToLowerFats) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromHigherToLowerFats, true)
                }
            }
            // Index 1 is the ascending counterpart of 0, and the pairs 2/3 and 4/5 follow the same
            // order for Time and Likes.
            1 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromLowerToHigherFats) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromLowerToHigherFats, true)
                }
            }
            2 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromHigherToLowerTime) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromHigherToLowerTime, true)
                }
            }
            3 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromLowerToHigherTime) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromLowerToHigherTime, true)

                }
            }
            4 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromHigherToLowerLikes) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromHigherToLowerLikes, true)
                }
            }
            5 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromLowerToHigherLikes) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromLowerToHigherLikes, true)
                }
            }
            // From here, indexes do not pair the two directions of an option in sequence: 6 and 8
            // are the two RecentRecord directions, and 7 and 11 the two Calories directions.
            6 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromHigherToLowerRecentRecord) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromHigherToLowerRecentRecord, true)
                }
            }
            7 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromHigherToLowerCalories) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromHigherToLowerCalories, true)
                }
            }
            8 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromLowerToHigherRecentRecord) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromLowerToHigherRecentRecord, true)
                }
            }
            // Indexes 9 and 10 are the descending and ascending DateRecord options.
            9 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromHigherToLowerDateRecord) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromHigherToLowerDateRecord, true)
                }
            }
            10 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromLowerToHigherDateRecord) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromLowerToHigherDateRecord, true)
                }
            }
            11 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromLowerToHigherCalories) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromLowerToHigherCalories, true)
                }
            }
            // Index 12 compares against FromHigherToLowerProteins and 13 against
            // FromLowerToHigherProtein.
            12 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromHigherToLowerProteins) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromHigherToLowerProteins, true)
                }
            }
            13 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromLowerToHigherProtein) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromLowerToHigherProtein, true)
                }
            }
            // Index 14 is descending carbs, and the ascending carbs option is reached only through
            // the else branch.
            14 ->{
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromHigherToLowerCarbs) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromHigherToLowerCarbs, true)
                }
            }
            else ->{
                // Catch-all branch: besides 15, any unlisted index, negative or above 15, toggles
                // FromLowerToHigherCarbs.
                popupWindow.dismiss()
                if (selectedFilter.element == SortOption.FromLowerToHigherCarbs) {
                    fragment.recipeSearchViewModel.setTagFilter(null, true)
                } else {
                    fragment.recipeSearchViewModel.setTagFilter(SortOption.FromLowerToHigherCarbs, true)
                }
            }
        }

    }

}
