package app.notes.ui

import kotlinx.coroutines.CoroutineScope
import s1.z_2

/**
 * Passes the held view model to the static release call on its type.
 */
class ReleaseLambda(
    private val viewModel: z_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        z_2.a(viewModel)
    }
}
