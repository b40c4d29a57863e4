package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Inicia el repositorio del caso de uso de inicio.
 */
public class OnStartLambda(private val sessionViewModel: SessionViewModel) : suspend (CoroutineScope) -> Unit {
    /** Inicia el repositorio del caso de uso de inicio. */
    public override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused, and start runs in the caller's context.
        sessionViewModel.startUseCase.repository.start()
    }

}
