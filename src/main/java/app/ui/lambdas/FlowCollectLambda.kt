package app.ui.lambdas

class FlowCollectLambda(val holder: B0.N0_2) : suspend (jm.F_2) -> Unit {
    override suspend fun invoke(scope: jm.F_2) {
        val collected = f0.L_2()
        // Suspends for as long as the flow keeps emitting; each value goes to the collector built
        // from the holder.
        holder.a.a.collect(B0.M0_2(collected, holder))
    }

}
