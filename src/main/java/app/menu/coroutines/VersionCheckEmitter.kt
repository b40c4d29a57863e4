package app.menu.coroutines

import android.util.Log
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Checks the app version and emits a successful result into the given LiveData scope;
 * a failure is logged.
 */
@Suppress("EXCEPTION_FROM_CANCELLATION")
class VersionCheckEmitter(private val viewModel: UserDataViewModel) {

    suspend fun run(scope: LiveDataScope<Any?>) {
        // Only a success emits, so observers keep the last emitted value when the check fails.
        when (val response = viewModel.exerciseRepository.checkVersion()) {
            is Response.Success ->
                scope.emit(response.data)

            is Response.Error -> {
                // The failure is passed as the throwable, so its stack trace is logged too.
                Log.e(
                    "ERROR_CHECK_VERSION_APP",
                    "fail",
                    response.failure
                )
            }
        }
    }
}
