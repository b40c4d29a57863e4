package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/** Lambda que no realiza ninguna acción. */
public class EmptyLambda : suspend (CoroutineScope) -> Unit {
    /**
     * Does nothing, for callers that need a suspend block but have no work.
     */
    public override suspend fun invoke(scope: CoroutineScope) {  }

}
