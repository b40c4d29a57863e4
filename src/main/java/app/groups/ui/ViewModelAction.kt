/*
 * Sends DismissDialog to the view model on every call; both kind branches do the same.
 */
package app.groups.ui

import app.functions.DismissDialog
import app.functions.ManageMembersViewModel

class ViewModelAction(val viewModel: ManageMembersViewModel, val kind: Int) : () -> Unit {
	override fun invoke() {
		val vm = this.viewModel as ManageMembersViewModel
		when (this.kind) {
			0 -> vm.onAction(DismissDialog)
			else -> vm.onAction(DismissDialog)
		}
	}
}
