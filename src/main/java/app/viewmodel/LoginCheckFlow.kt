/*
 * Runs the login check on the IO dispatcher and emits its answer once into the calling liveData
 * scope.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<Response<*>>.LoginCheckFlow(viewModel: SessionViewModel, application: Application) {
    println("${"force to login = " + viewModel.rememberSession}")
    val response = withContext(Dispatchers.IO) {
        // The cast throws if the check returns anything but a Response.
        AuthCheckLambda(viewModel, application)(this) as Response<*>

    }
    emit(response)
}
