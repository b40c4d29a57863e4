package app.menu

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem

/**
 * Click of an item of the profile sheet's header menu (kinds 5 and 6, the "unFollow" item):
 * closes the menu through [visibleState] and hands the item's id to [onSelect].
 */
class MenuSelectionHandler(
    private val onSelect: (String) -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int,
) : (DropDownItem) -> Unit {
    override fun invoke(item: DropDownItem) {
        visibleState.value = false
        onSelect(item.id)
    }
}
