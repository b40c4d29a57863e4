/*
 * Handles a tap on one sort entry of a popup menu: it dismisses the popup, toggles the selection
 * and passes the result to the saved dialog's view model. The Ref holder carries the current
 * choice between clicks, so tapping the entry that is already selected clears the sort to null,
 * while any other entry replaces it.
 */
package app.rechange

import android.view.View
import android.widget.PopupWindow
import app.meal.SortOption
import kotlin.jvm.internal.Ref

/**
 * option picks the sort entry. Values 0 to 10 map to specific options, and any other value,
 * negatives included, maps to FromHigherToLowerTime.
 */
class SortMenuClickListener(
    val popup: PopupWindow,
    val selection: Ref.ObjectRef<SortOption?>,
    val fragment: RechangeSavedDialog,
    val option: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (option) {
            0 -> {
                // Each branch dismisses first and then updates, so a tap always closes the menu,
                // even when it only clears the sort.
                popup.dismiss()
                // Example: with FromLowerToHigherTime already selected, tapping it again stores
                // null and the view model receives null; with any other value selected,
                // FromLowerToHigherTime is stored.
                selection.element = if (selection.element == SortOption.FromLowerToHigherTime) null else SortOption.FromLowerToHigherTime
                // The value passed on is the toggled one, so the view model sees the same choice
                // that the Ref now holds.
                fragment.viewModel.updateSortOption(selection.element)
            }
            1 -> {
                popup.dismiss()
                selection.element = if (selection.element == SortOption.FromHigherToLowerRecentRecord) null else SortOption.FromHigherToLowerRecentRecord
                fragment.viewModel.updateSortOption(selection.element)
            }
            2 -> {
                popup.dismiss()
                selection.element = if (selection.element == SortOption.FromLowerToHigherRecentRecord) null else SortOption.FromLowerToHigherRecentRecord
                fragment.viewModel.updateSortOption(selection.element)
            }
            3 -> {
                popup.dismiss()
                selection.element = if (selection.element == SortOption.FromHigherToLowerCalories) null else SortOption.FromHigherToLowerCalories
                fragment.viewModel.updateSortOption(selection.element)
            }
            4 -> {
                popup.dismiss()
                selection.element = if (selection.element == SortOption.FromLowerToHigherCalories) null else SortOption.FromLowerToHigherCalories
                fragment.viewModel.updateSortOption(selection.element)
            }
            5 -> {
                popup.dismiss()
                selection.element = if (selection.element == SortOption.FromHigherToLowerProteins) null else SortOption.FromHigherToLowerProteins
                fragment.viewModel.updateSortOption(selection.element)
            }
            6 -> {
                popup.dismiss()
                selection.element = if (selection.element == SortOption.FromLowerToHigherProtein) null else SortOption.FromLowerToHigherProtein
                fragment.viewModel.updateSortOption(selection.element)
            }
            7 -> {
                popup.dismiss()
                selection.element = if (selection.element == SortOption.FromHigherToLowerCarbs) null else SortOption.FromHigherToLowerCarbs
                fragment.viewModel.updateSortOption(selection.element)
            }
            8 -> {
                popup.dismiss()
                selection.element = if (selection.element == SortOption.FromLowerToHigherCarbs) null else SortOption.FromLowerToHigherCarbs
                fragment.viewModel.updateSortOption(selection.element)
            }
            9 -> {
                popup.dismiss()
                selection.element = if (selection.element == SortOption.FromHigherToLowerFats) null else SortOption.FromHigherToLowerFats
                fragment.viewModel.updateSortOption(selection.element)
            }
            10 -> {
                popup.dismiss()
                selection.element = if (selection.element == SortOption.FromLowerToHigherFats) null else SortOption.FromLowerToHigherFats
                fragment.viewModel.updateSortOption(selection.element)
            }
            else -> {
                popup.dismiss()
                // This fallback toggles in the same way as the numbered entries.
                selection.element = if (selection.element == SortOption.FromHigherToLowerTime) null else SortOption.FromHigherToLowerTime
                fragment.viewModel.updateSortOption(selection.element)
            }
        }
    }
}
