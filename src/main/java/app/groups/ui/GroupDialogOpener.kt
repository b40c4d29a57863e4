/*
 * Sets dialogState to true when clicked unless the group is still loading, in which case nothing
 * changes; both kind branches run the same steps.
 */
package app.groups.ui

import androidx.compose.runtime.MutableState
import app.functions.ManageGroupUiState

class GroupDialogOpener(val group: ManageGroupUiState, val dialogState: MutableState<Boolean>, val kind: Int) : () -> Unit {
	override fun invoke() {
		when (this.kind) {
			0 -> { // opens the leave-group dialog
				if (!group.isLoading) {
					dialogState.value = true
				}
				return
			}

			else -> { // opens the delete-group dialog
				if (!group.isLoading) {
					dialogState.value = true
				}
				return
			}
		}
	}
}
