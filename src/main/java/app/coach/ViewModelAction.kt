/*
 * Function object that sends GroupMembersEvent to the view model when invoked; both kind branches
 * send the same event.
 */
package app.coach

class ViewModelAction(
    @JvmField val viewModel: GroupMembersViewModel,
    @JvmField val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.onEvent(GroupMembersEvent)
            else -> viewModel.onEvent(GroupMembersEvent)
        }
    }
}
