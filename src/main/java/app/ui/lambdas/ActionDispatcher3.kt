package app.ui.lambdas

import app.meal.RecipeFilter
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/**
 * Shared click callback whose behaviour is selected by [kind].
 *
 * Kinds 9..13 are the recipe-filter chip taps of ChipRowContent (course, cuisine, diet, food
 * category and dish type rows of the rechange filters sheet): [selectedItems] is the set the chips
 * were drawn from (RechangeViewModel.filteredRegularlist), so a tap on a selected [item] removes it
 * from the view model's filters and a tap on an unselected one adds it. Without a rechange view
 * model the tap does nothing.
 *
 * The other kinds that files build (18..20 in ProfileSettings' ComposeLambda, 22 in
 * ScreenCallback, 23 in PriveRiaItemContent) are not written here yet: their captured values
 * differ, so they need their own constructor and branch.
 */
class ActionDispatcher3(
    val composeParams: ComposeParams,
    val selectedItems: Set<*>,
    val item: Any?,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            9, 10, 11, 12, 13 -> {
                val viewModel = composeParams.rechangeViewModel ?: return
                val filter = item as RecipeFilter
                if (selectedItems.contains(filter)) viewModel.removeFilter(filter) else viewModel.addFilter(filter)
            }
            else -> throw IllegalArgumentException("ActionDispatcher3: kind $kind is not written")
        }
    }
}
