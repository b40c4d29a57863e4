package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Ejecuta la acción con la consulta dada.
 */
public class StringActionLambda(private val sessionViewModel: SessionViewModel, private val query: String) : suspend (CoroutineScope) -> Unit {
    /** Ejecuta la acción con la consulta dada. */
    public override suspend fun invoke(scope: CoroutineScope) {
        // The stored query is passed to the use case unchanged. Any result or exception comes from
        // run.
        sessionViewModel.queryActionUseCase.run(query)
    }

}
