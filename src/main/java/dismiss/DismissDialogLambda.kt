package dismiss

import home.HomeViewModel

/**
 * The dismiss request of the home screen's dialog (UiHelpersKt's HomeDialogs hands it to the dialog
 * it shows while the view model holds one): clears the pending dialog
 * ([HomeViewModel.pendingDialog]), whose state the dialog follows. [kind] is the compiled
 * lambda's case; only 1 is built. Guess: a missing view model leaves nothing to clear.
 */
class DismissDialogLambda(
    private val homeViewModel: HomeViewModel?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        homeViewModel?.pendingDialog?.value = null
    }
}
