package app.data.plan

import kotlinx.coroutines.CoroutineScope

/**
 * Lanza una recarga no forzada de los datos del plan en [PlanDataRepository].
 */
class RefreshLambda(private val owner: PlanDataRepository) : suspend (CoroutineScope) -> Unit {
    /**
     * Non-forced, so this does nothing while the cache already holds records or a refresh is
     * running.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.refresh(false)
    }
}
