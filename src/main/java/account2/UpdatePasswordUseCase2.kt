/*
 * Changes the signed-in account's password by building an email/password credential and passing it
 * to LinkProviderUseCase. Before that it checks connectivity, an active session and that both
 * new-password entries match. For "google.com" accounts, a Google credential must be supplied and
 * reauthentication must succeed first. Failures come back as Response.Error rather than as thrown
 * exceptions, and a second overload accepts nullable texts and forwards them once all are present.
 */
package account2

import android.content.Context
import android.util.Log
import app.meal.AuthProvider
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.notifications4.hasActiveNetworkTransport
import app.sync3.AuthRepository
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices

class UpdatePasswordUseCase2(
    private val authRepository: AuthRepository,
    private val providerChangeUseCase: LinkProviderUseCase,
    private val userSession: SessionStore,
    userRepository: UserServices,
    sharedPreferences: AppPreferences,
    private val context: Context,

    ) {
    /**
     * Checks run in a fixed order, so the first one that fails picks the message: offline, then no
     * session user, then mismatched passwords. For example, "abc12" against "abc13" returns
     * newPasswordsAreDifferent. The connectivity check does not read networkConnection, which is
     * only forwarded to the link call.
     */
    suspend fun updatePassword(
        credentialUser: AuthCredential?,
        email: String,
        newPassword: String,
        confirmNewPassword: String,
        currentProvider: String,
        networkConnection: Boolean
    ): Response<Boolean> {

        return try {

            if (hasActiveNetworkTransport(context) == false) {
                return Response.Error(Failure.ErrorWithMessage("networkConnection"))
            }

            if (userSession.getCurrentUser() == null) {
                return Response.Error(Failure.ErrorWithMessage("noUserAvailable"))
            }

            if (newPassword != confirmNewPassword) {
                return Response.Error(Failure.ErrorWithMessage("newPasswordsAreDifferent"))
            }

            val ProviderType = AuthProvider.Companion

            // Only Google accounts are reauthenticated here; any other provider, such as
            // "password", goes straight to building the credential.
            if (currentProvider == "google.com") {

                if (credentialUser == null) {
                    return Response.Error(Failure.ErrorWithMessage())
                }

                val reauthGoogle = authRepository.reauthenticate2(credentialUser)

                when (reauthGoogle) {
                    is Response.Success -> {
                        // A successful reauthentication that reports false is returned as
                        // noFirebaseUserAvailable.
                        if (reauthGoogle.data == false){
                            return Response.Error(Failure.ErrorWithMessage("noFirebaseUserAvailable"))
                        }
                    }
                    is Response.Error -> {
                        Log.e("UpdatePassWordUseCase", "fail", reauthGoogle.failure)
                        return Response.Error(Failure.ErrorWithMessage("cannotReauthenticate"))
                    }
                }
            }

            val newCredential = EmailAuthProvider.getCredential(email, newPassword)
            Log.d("ChangeCurrentProviderToPasswordProviderUseCase", "new credential ok")

            val result = providerChangeUseCase(newCredential, currentProvider, email, networkConnection)

            when(result){

                is Response.Error -> {
                    // Rethrowing hands the linker's failure to the catch blocks below, which wrap
                    // it back into a Response.Error.
                    throw result.failure
                }
                is Response.Success<*> -> {
                    Log.d("ChangeCurrentProviderToPasswordProviderUseCase", "success")
                    Response.Success(true)
                }
            }

        } catch (e: Failure) {
            Response.Error(e)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * [updatePassword] in credentialSignInFlow's call form, whose texts may be missing: a missing
     * email, password or provider is an error without a message, as a missing Google credential is.
     */
    @JvmName("updatePasswordOrMissing")
    suspend fun updatePassword(
        credentialUser: AuthCredential?,
        email: String?,
        newPassword: String?,
        confirmNewPassword: String?,
        currentProvider: String?,
        networkConnection: Boolean
    ): Response<Boolean> {
        // The Google credential may still be null here; the other overload checks it only for
        // google.com.
        if (email == null || newPassword == null || confirmNewPassword == null || currentProvider == null) {
            return Response.Error(Failure.ErrorWithMessage())
        }
        // Smart casts make the arguments String, so this resolves to the non-null overload instead
        // of recursing. @JvmName keeps the two overloads from clashing on the JVM, where both
        // signatures erase to the same types.
        return updatePassword(credentialUser, email, newPassword, confirmNewPassword, currentProvider, networkConnection)
    }
}
