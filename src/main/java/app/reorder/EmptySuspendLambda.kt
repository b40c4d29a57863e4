package app.reorder

class EmptySuspendLambda(
    private val signal: q0.b
) : suspend (jm.F_2) -> Unit {

    // Holds the captured value but performs no work.
    override suspend fun invoke(scope: jm.F_2) {}
}
