/*
 * Runs the remote feature fetch on the IO dispatcher, then emits into the LiveData scope: the
 * fetched list on success, or an empty list followed by a failure state change on the repository
 * on error.
 */
package app.ui.updatedescription

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResponseEmitterCoroutine(
    private val repository: DescriptionRepository,
    private val fileName: String,
) {
    suspend fun emitFeatures(
        liveDataScope: LiveDataScope<Any?>,
    ) {
        val any = withContext(Dispatchers.IO) {
            RemoteFetchCoroutine(repository, fileName).fetchFeature()
        }
        // Results other than Error and Success fall through without emitting anything.
        when (any) {
            is Response.Error -> {
                println(any.failure.message.toString())
                val emptyList = arrayListOf<Feature>()
                // Observers receive the empty list before changeStateFailure runs.
                liveDataScope.emit(emptyList)
                repository.changeStateFailure(any.failure)
            }

            is Response.Success -> {
                val features = any.data
                liveDataScope.emit(features)
            }
        }
    }
}
