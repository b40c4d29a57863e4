/*
 * Reloads the account and compares its email with the locally stored user's. When the two differ,
 * it tells the provider callback that the email changed. The result is Success(false) only when
 * the reload fails, and a callback failure is only logged.
 */
package account2

import android.util.Log
import app.migrations.AppPreferences
import app.sync3.AuthRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ValidateUserChangeEmailProviderPasswordUseCase(
    private val userRepository: UserRepository2,
    private val authRepository: AuthRepository,
    private val providerUseCase: Callback2,
    private val sharedPreferencesDraleto: AppPreferences,
) {
    suspend fun validateEmailChange(): Response<Boolean> {
        return try {
            // The pending-validation flag is cleared before anything else, so it stays cleared
            // even on the early returns below.
            sharedPreferencesDraleto.prefs.edit().putBoolean("HAVE_TO_VALIDATE_USER_EMAIL", false).apply()
            val oldUser = userRepository.getCurrentUser()
            if (oldUser == null) {
                return Response.Success(true)
            }

            val reload = authRepository.reloadUser()
            if (reload is Response.Error){
                return Response.Success(false)
            }

            // The cast cannot fail because the Error case has already returned.
            val user = (reload as Response.Success).data
            val isSemailVerified = !user?.email.isNullOrEmpty()

            // Nothing is sent unless the reloaded email is non-empty and differs from the stored
            // one.
            if (isSemailVerified == true && user?.email != oldUser.email) {
                val response = providerUseCase.onEmailChanged(null)

                when (response) {
                    is Response.Error -> {
                        Log.e("ValidateUserChangeEmailProviderPasswordUseCase", "fail", response.failure)
                    }

                    is Response.Success<*> -> {}
                }
            }
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
