/*
 * Fetches data for a fixed query string on the IO dispatcher and emits the resulting Response,
 * success or error alike, into a LiveData builder scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class StringEmitResponseLambda(
        private val sessionViewModel: SessionViewModel,
        private val query: String
) : suspend (LiveDataScope<Response<*>>) -> Unit {
    /** Ejecuta la obtención de datos utilizando el Dispatcher de IO. */
    public override suspend fun invoke(scope: LiveDataScope<Response<*>>) {
        val response = withContext(Dispatchers.IO) {
            sessionViewModel.queryUseCase.repository.fetchByQuery(query)
        }
        // The emit runs after withContext returns, back on the scope's own context.
        scope.emit(response)
    }

}
