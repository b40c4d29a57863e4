/*
 * A no-argument callback that sends one fixed event to the GoalViewModel, chosen by kind 0 to 3.
 * Any other kind sends OpenSheet.
 */
package app.onboarding

class ViewModelEventAction(
    private val vm: GoalViewModel,
    private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> vm.handleEvent(BackClicked)
            1 -> vm.handleEvent(DismissError)
            2 -> vm.handleEvent(Generate)
            3 -> vm.handleEvent(SaveChanges)
            else -> vm.handleEvent(OpenSheet)
        }
    }
}
