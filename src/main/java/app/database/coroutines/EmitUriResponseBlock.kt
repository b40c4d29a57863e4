/*
 * Emits the result of fetchRecipeImageFromUri into a LiveData scope after running that call on the
 * IO dispatcher.
 */
package app.database.coroutines

import android.net.Uri
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> LiveDataScope<Response<T>>.emitUriResponse(
    viewModel: DatabaseViewModel,
    uri: Uri
) {
    val response = withContext(Dispatchers.IO) {
        fetchRecipeImageFromUri(viewModel, uri)
    } as Response<T>
    emit(response)
}
