/*
 * Changes the signed-in user's password after reauthenticating with the old one. It checks the
 * network and the stored user, signs in with the stored email and oldPassword, then checks the
 * confirmation and requests the change. Each failure is thrown as a Failure with a message key and
 * caught into Response.Error.
 */
package account2

import android.content.Context
import android.util.Log

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

import app.meal2.SessionStore
import app.notifications4.hasActiveNetworkTransport
import app.sync3.AuthRepository

class UpdatePasswordUseCase(
    private val authRepository: AuthRepository,
    private val userLocalSource: SessionStore,
    private val context: Context
) {
    suspend fun updatePassword(oldPassword: String,newPassword:String,confirmPassword: String): Response<Boolean> {
        try {
            if (!context.hasActiveNetworkTransport()) throw Failure.ErrorWithMessage("networkConnection")
            val user = userLocalSource.getUserModel() ?: throw Failure.ErrorWithMessage("noUserAvailable")
            // A wrong old password yields cannotReauthenticate; the repository's own error is only
            // logged.
            when(val signInResponse = authRepository.signInWithEmailProviders(user.email, oldPassword)){
                is Response.Success -> if (signInResponse.data == null) {
                    throw Failure.ErrorWithMessage("noFirebaseUserAvailable")
                }
                is Response.Error -> {
                    Log.e("UpdatePassWordUseCase", "fail", signInResponse.failure)
                    throw Failure.ErrorWithMessage("cannotReauthenticate")
                }
            }
            // Compared only after sign-in succeeds, so a mismatch such as new abc1 and confirm
            // abc2 still costs a sign-in call, and a wrong old password is reported before the
            // mismatch.
            if(newPassword!=confirmPassword){
                throw Failure.ErrorWithMessage("newPasswordsAreDifferent")
            }
            return when (val response = authRepository.changeUserPassword(newPassword)) {
                is Response.Success -> if (response.data) {
                    Response.Success(true)
                } else {
                    throw Failure.ErrorWithMessage("noFirebaseUserAvailable")
                }
                is Response.Error -> {
                    Log.e("UpdatePassWordUseCase", "fail", response.failure)
                    // Passes on the repository message, or error when it has none.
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
