package app.notes.ui

import jm.F_2
import k0.y0_2
import v0.B_2
import v0.w_2

class LaunchLambda(
    private val viewModel: B_2
) : suspend (F_2) -> Unit {
    override suspend fun invoke(scope: F_2) {
        // Read but not used further
        val staticRef = B_2.w
        // Starts work on the view model with the default dispatcher and a fresh block bound to it.
        viewModel.c(y0_2.Default, w_2(viewModel, null))
    }
}
