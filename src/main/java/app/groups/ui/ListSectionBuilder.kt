/*
 * Adds one section to a lazy list: a row for each entry of the admin list (kind 0) or the filtered
 * member list (any other kind), then a single footer item.
 */
package app.groups.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.functions.ManageGroupUiState
import profilemodel.Profile

class ListSectionBuilder(
    val group: ManageGroupUiState,
    val removeDialogState: MutableState<Profile?>,
    val kind: Int
) : (LazyListScope) -> Unit {
    override fun invoke(otherLazyListScope: LazyListScope) {
        when (kind) {
            0 -> {
                val lazyListScope = otherLazyListScope
                // The renderer's kind must match the list whose size sets the row count here, or
                // indices could fall outside the list it reads.
                val renderer = ListItemRenderer(group, removeDialogState, kind = 0)
                lazyListScope.items(group.admins.size) { index -> renderer(this, index) }
                lazyListScope.item(content = AdminListFooter)
            }

            else -> {
                val lazyListScope2 = otherLazyListScope
                val renderer = ListItemRenderer(group, removeDialogState, kind = 1)
                lazyListScope2.items(group.filteredManageMembers.size) { index -> renderer(this, index) }
                lazyListScope2.item(content = MemberListFooter)
            }
        }
    }
}
