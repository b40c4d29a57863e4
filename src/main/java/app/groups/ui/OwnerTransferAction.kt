/*
 * Closes the menu, then acts on the first true flag: open the transfer sheet, transfer to the
 * first admin besides the profile, or ask for confirmation; otherwise it sends a transfer with a
 * null id.
 */
package app.groups.ui

import androidx.compose.runtime.MutableState
import app.functions.ManageGroupUiState
import app.functions.TransferOwnerAction

class OwnerTransferAction(
	val hasOwner: Boolean, val hasMembers: Boolean,
	val onConfirm: (TransferOwnerAction) -> Unit, val group: ManageGroupUiState,
	val requiresConfirm: Boolean,
	val menuOpenState: MutableState<Boolean>, val showTransferSheet: MutableState<Boolean>,
	val showConfirmState: MutableState<Boolean>
) : () -> Unit {
	override fun invoke() {
		menuOpenState.value = false
		if (hasOwner) {
			showTransferSheet.value = true
		} else if (hasMembers) {
			// This requires a non-empty admin list.
			onConfirm(TransferOwnerAction(group.adminsExcludingProfile[0].id))
		} else if (requiresConfirm) {
			showConfirmState.value = true
		} else {
			onConfirm(TransferOwnerAction(null))
		}
	}
}
