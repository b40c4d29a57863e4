package app.notes.ui

import jm.F_2
import s1.z_2

/**
 * Passes the held view model to the static release call on its type.
 */
class ReleaseLambda(
    private val viewModel: z_2
) : suspend (F_2) -> Unit {
    override suspend fun invoke(scope: F_2) {
        z_2.a(viewModel)
    }
}
