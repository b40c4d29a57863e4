/*
 * Closes the post's dropdown menu and then reports the choice. Kind 0 sends a PostTarget built
 * from the postId, and any other kind sends the post itself; the clicked DropDownItem is not read.
 */
package app.feed2

import app.onboarding2.PostTarget
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import androidx.compose.runtime.MutableState

class DropDownItemClickHandler(val onSelect: (Any?) -> Unit, val item: FeedPostListItem, val showMenu: MutableState<Boolean>, val kind: Int) : (DropDownItem) -> Unit {
    override operator fun invoke(dropDownItem: DropDownItem) {
        when (kind) {
            0 -> {
                showMenu.value = false
                onSelect.invoke(PostTarget(item.postId))
            }
            else -> {
                showMenu.value = false
                onSelect.invoke(item)
            }
        }
    }
}
