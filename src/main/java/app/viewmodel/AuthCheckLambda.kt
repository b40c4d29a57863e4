package app.viewmodel

import android.app.Application
import kotlinx.coroutines.CoroutineScope

/**
 * Ejecuta la verificación con los datos de autenticación del ViewModel.
 */
public class AuthCheckLambda(private val sessionViewModel: SessionViewModel, private val application: Application) : suspend (CoroutineScope) -> Any {
    /** Ejecuta la verificación con los datos de autenticación del ViewModel. */
    public override suspend fun invoke(scope: CoroutineScope): Any {
        // The result of check is returned untyped as Any. The last argument is always an empty
        // string, and the other two come from the ViewModel when invoked.
        return sessionViewModel.authUseCase.check(
                application,
                sessionViewModel.authIdentifier,
                sessionViewModel.authFlag,
                ""
        )
    }

}
