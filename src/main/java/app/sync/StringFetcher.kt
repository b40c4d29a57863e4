/*
 * Runs the auth repository's email-change-window check with the given password and email, and
 * returns its data as Success.
 */
package app.sync

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.sync3.AuthRepository

class StringFetcher(private val remoteSource: AuthRepository) {
    suspend fun fetchString(password: String, email: String) : Response<String?> {
        return try {
            val result = remoteSource.checkEmailChangeWindow(password, email)
            // An Error result is rethrown and then caught back into Response.Error.
            when (result) {
                is Response.Success -> Response.Success(result.data)
                is Response.Error -> throw result.failure
            }
        } catch (e: Exception) {
            Response.Error(e)
        } catch (e: Failure) {
            Response.Error(e)
        }
    }
}
