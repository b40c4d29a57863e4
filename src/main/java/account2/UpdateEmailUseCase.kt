/*
 * Changes the signed-in user's email after confirming their password. It needs a network
 * connection and a locally stored user, and it reauthenticates with that user's current email
 * before asking AuthRepository for the change. Each failure is thrown as a Failure carrying a
 * message key and caught at the end, so callers get a Response.Error instead of an exception.
 */
package account2

import android.content.Context
import android.util.Log

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

import app.meal2.SessionStore
import app.notifications4.hasActiveNetworkTransport
import app.sync3.AuthRepository

class UpdateEmailUseCase(
    private val authRepository: AuthRepository,
    private val userLocalSource: SessionStore,
    private val context: Context
) {
    suspend fun updateEmail(password: String, newEmail: String): Response<Boolean> {
        try {
            if (!context.hasActiveNetworkTransport()) throw Failure.ErrorWithMessage("networkConnection")
            val user = userLocalSource.getUserModel() ?: throw Failure.ErrorWithMessage("noUserAvailable")
            // Reauthentication uses the stored email, not newEmail; a success without a user is
            // treated as no account.
            when (val signInResponse = authRepository.signInWithEmailProviders(user.email, password)) {
                is Response.Success -> if (signInResponse.data == null) {
                    throw Failure.ErrorWithMessage("noFirebaseUserAvailable")
                }
                is Response.Error -> {
                    Log.e("UpdatePassWordUseCase", "fail", signInResponse.failure)
                    throw Failure.ErrorWithMessage("cannotReauthenticate")
                }
            }
            return when (val response = authRepository.changeUserEmail(newEmail)) {
                is Response.Success -> if (response.data) {
                    Response.Success(true)
                } else {
                    throw Failure.ErrorWithMessage("noFirebaseUserAvailable")
                }
                is Response.Error -> {
                    Log.e("UpdateEmailUseCase", "fail", response.failure)
                    // The repository's own message is passed on, with the key error when it has
                    // none.
                    throw Failure.ErrorWithMessage(response.failure.message ?: "error")
                }
            }
        } catch (f: Failure) {
            return Response.Error(f)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }
}
