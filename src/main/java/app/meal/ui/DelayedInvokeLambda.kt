package app.meal.ui

import jm.F_2
import jm.Q_2

internal class DelayedInvokeLambda(
    private val action: () -> Unit
) : suspend (F_2) -> Unit {

    override suspend fun invoke(scope: F_2) {
        // action runs only after the 100 ms wait returns.
        Q_2.b(100L)
        action()
    }
}
