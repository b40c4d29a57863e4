/*
 * Click action for a relationship control that does nothing while isFollowing is true.
 */
package app.follow.ui

import androidx.compose.runtime.MutableState

class RelationshipDialogAction(
    private val isFollowing: Boolean,
    private val canRemove: Boolean,
    private val removeVisibleFollowingRow: () -> Unit,
    private val canShowDialog: Boolean,
    private val showRelationshipDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        when {
            // Removing the row takes priority: when canRemove and canShowDialog are both true,
            // only the row is removed and no dialog opens.
            !isFollowing && canRemove -> removeVisibleFollowingRow()
            !isFollowing && canShowDialog -> showRelationshipDialog.value = true
        }
    }
}
