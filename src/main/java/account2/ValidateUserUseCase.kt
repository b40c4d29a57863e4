/*
 * Confirms an email change by signing in and reauthenticating with the supplied email and
 * password. On success it clears the pending-validation flag and tells the provider callback about
 * the new email. If sign-in with that email fails, it reauthenticates with the session user's
 * stored email and reloads the user, but still returns an error. A missing session user or a
 * failed reauthentication also ends in an error.
 */
package account2

import android.util.Log
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.sync3.AuthRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices

class ValidateUserUseCase(
    private val authRepository: AuthRepository,
    private val userSession: SessionStore,
    userRepository: UserServices,
    private val sharedPreferencesDraleto: AppPreferences,
    private val providerUseCase: Callback2
){
    suspend fun validateUser(email: String, password: String): Response<Boolean> {
        return try {
            val userBeforeEmailReloady = userSession.getCurrentUser()
            if (userBeforeEmailReloady == null) {
                throw Failure.ErrorWithMessage("noUserAvailable")
            }

            val response1 = authRepository.signInWithEmailProviders(email, password)

            // A success that carries null data counts as a failed sign-in and takes the
            // stored-email path.
            if (response1 is Response.Success && response1.data != null) {

                val reauthENewmail = authRepository.reauthenticateWithEmail(email, password)
                // An error response and a false result are treated the same way.
                val REM = when (reauthENewmail) {
                    is Response.Success -> reauthENewmail.data
                    is Response.Error -> false
                }

                if (REM == false) {
                    return Response.Error(Failure.ErrorWithMessage())
                }

                // The flag is cleared only after both sign-in and reauthentication with the new
                // email succeed.
                sharedPreferencesDraleto.prefs.edit().putBoolean("HAVE_TO_VALIDATE_USER_EMAIL", false).apply()

                val response = providerUseCase.onEmailChanged(email)
                // A callback failure is logged but leaves the Success(true) result unchanged.
                when (response) {
                    is Response.Error -> {
                        Log.e("ValidateUserChangeEmailProviderPasswordUseCase", "fail", response.failure)
                    }

                    is Response.Success<*> -> {}
                }
                Response.Success(true)

            }else{
                // Sign-in with the new email failed: fall back to the email stored for the current user
                val reauthOlemail = authRepository.reauthenticateWithEmail(userBeforeEmailReloady.email, password)
                val ROM = when (reauthOlemail) {
                    is Response.Success -> reauthOlemail.data
                    is Response.Error -> false
                }
                if (ROM == false){
                    return Response.Error(Failure.ErrorWithMessage())
                }
                Log.d("ValidateUser", "reload ok")
                // The reload result is ignored. Whatever it returns, this path ends with an error
                // because the new email was not accepted.
                authRepository.reloadUser()

                Response.Error(Failure.ErrorWithMessage())
            }

        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
