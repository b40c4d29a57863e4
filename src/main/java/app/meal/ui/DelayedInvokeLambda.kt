package app.meal.ui

import kotlinx.coroutines.CoroutineScope
import jm.Q_2

internal class DelayedInvokeLambda(
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // action runs only after the 100 ms wait returns.
        Q_2.b(100L)
        action()
    }
}
