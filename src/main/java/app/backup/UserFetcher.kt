/*
 * Fetches the user document and returns its data in a success response, passing a repository error
 * through; thrown exceptions become whatever response ResponseFactory builds from them.
 */
package app.backup

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.sync3.UserRepository2
import app.core.ResponseFactory

class UserFetcher(private val repository: UserRepository2) {
    suspend fun fetch(): Response<*> {
        return try {
            when (val response = repository.fetchUserDocument(null)) {
                is Response.Success -> Response.Success(response.data.data)
                is Response.Error -> Response.Error(response.failure)
            }
        } catch (e: java.lang.Exception) {
            ResponseFactory.fromException(e)
        }
    }
}
