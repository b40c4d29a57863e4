/*
 * Suspends while collecting holder.a.a, passing values to a collector built from a fresh f0.L_2
 * and the holder.
 */
package app.ui.lambdas

import kotlinx.coroutines.CoroutineScope

class FlowCollectLambda(val holder: B0.N0_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collected = f0.L_2()
        holder.a.a.collect(B0.M0_2(collected, holder))
    }

}
