package app.recipe.detail

import app.rechange.RechangeViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RegularItemBookmark
import kotlinx.coroutines.flow.StateFlow

/**
 * The saved-items list under the name the recipe detail screen collects it by
 * (LifecycleFlowCollector2): its collector, BranchingCollector case 8, reads each emission as the
 * List<RegularItemBookmark> and refreshes the shown recipe from a matching RecipesBookmark, as
 * case 3 does for the rechange screen over [RechangeViewModel.bookmarkedItems].
 */
internal val RechangeViewModel.stateFlow: StateFlow<MutableList<RegularItemBookmark>?>
    get() = bookmarkedItems
