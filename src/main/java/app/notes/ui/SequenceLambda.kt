package app.notes.ui

import S0.b3
import app.meal.ui2.ExerciseActionHandler
import jm.F_2

/**
 * Runs the work, then a further suspending call, and only then notifies the handler.
 */
class SequenceLambda(
    private val work: b3,
    private val onDone: ExerciseActionHandler
) : suspend (F_2) -> Unit {
    override suspend fun invoke(scope: F_2) {
        work.c()
        // Suspends once more before the callback runs
        km.d_2.c()
        onDone.invoke()
    }
}
