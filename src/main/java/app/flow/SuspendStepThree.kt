package app.flow

import kotlinx.coroutines.CoroutineScope

/**
 * Same as the first expand step, a separate instance for another call site.
 */
class SuspendStepThree(private val owner: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.expand()
    }
}
