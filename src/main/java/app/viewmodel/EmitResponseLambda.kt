package app.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Obtiene la respuesta en el Dispatcher de IO y la emite.
 */
public class EmitResponseLambda(private val sessionViewModel: SessionViewModel) : suspend (LiveDataScope<Response<*>>) -> Unit {
    /** Obtiene la respuesta en el Dispatcher de IO y la emite. */
    public override suspend fun invoke(scope: LiveDataScope<Response<*>>) {
        // The fetch runs on the IO dispatcher, and emit happens after withContext returns, back in
        // the LiveData builder's own context.
        val response = withContext(Dispatchers.IO) {
            sessionViewModel.responseUseCase.fetchResponse()
        }
        scope.emit(response)
    }

}
