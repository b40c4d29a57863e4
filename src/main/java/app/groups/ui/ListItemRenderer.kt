/*
 * Draws one row of a group-management list by position. Kind 0 reads the admin list and any other
 * kind reads the filtered member list. Each row gets a remembered removal callback built from the
 * row's profile and the shared dialog state.
 */
package app.groups.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.compose.feature.AdminDialogActionLambda
import app.functions.ManageGroupUiState
import profilemodel.Profile

public class ListItemRenderer(
    val group: ManageGroupUiState,
    val removeDialogState: MutableState<Profile?>,
    val kind: Int
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within whichever list this kind reads, because it is read by
        // position.
        when (kind) {
            0 -> {
                val member2 = group.admins[index]
                val info = group.group
                val ownerProfileId = info?.ownerProfileId ?: ""
                // Removal is allowed for the owner, or on the current user's own entry
                val canRemove = group.isCurrentUserOwner || member2.id == group.currentProfileId
                // Keyed on the dialog state and this member, so the callback object is rebuilt
                // only when either changes, not on every recomposition.
                val onRemoveClick = remember(removeDialogState, member2) {
                    AdminDialogActionLambda(member2, removeDialogState, 1)
                }
                AdminRow(member2, ownerProfileId, canRemove, onRemoveClick)
            }

            else -> {
                val member = group.filteredManageMembers[index]
                val onRemoveClick2 = remember(removeDialogState, member) {
                    AdminDialogActionLambda(member, removeDialogState, 2)
                }
                MemberRow(member, onRemoveClick2)
            }
        }
    }
}
