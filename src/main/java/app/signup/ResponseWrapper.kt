/*
 * Fetches a document by id from UserRepository2 and casts its data to the caller's type T. A
 * thrown Failure is returned as it is, and any other exception is wrapped as Failure.FirebaseError
 * with its message.
 */
package app.signup

import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import javax.inject.Inject

class ResponseWrapper @Inject constructor(
    private val remote: UserRepository2
) {
    suspend fun <T> fetchSafely(documentId: String): Response<T> =
        try {
            when(val result = remote.fetchDocument(documentId)){
                is Response.Success-> Response.Success(result.data as T)
                is Response.Error-> Response.Error(result.failure)
            }
        } catch (e: Failure) {
            Response.Error(e)
        } catch (e: Exception) {
            Response.Error(Failure.FirebaseError(e.message.toString()))
        }
}
