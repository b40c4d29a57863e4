package app.notes.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.MutatePriority
import v0.B_2
import v0.w_2

class LaunchLambda(
    private val viewModel: B_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Read but not used further
        val staticRef = B_2.w
        // Starts work on the view model with the default dispatcher and a fresh block bound to it.
        viewModel.c(MutatePriority.Default, w_2(viewModel, null))
    }
}
