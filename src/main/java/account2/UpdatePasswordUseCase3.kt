/*
 * Replaces the "google.com" sign-in with a new credential, then syncs the user under the connected
 * provider id. It first checks for a network connection, a stored user and a successful
 * reauthentication. A failed check throws Failure.ErrorWithMessage with a key, and the outer catch
 * returns it as Response.Error.
 */
package account2

import android.content.Context
import android.util.Log
import app.sync3.AuthRepository
import app.meal2.SessionStore
import com.google.firebase.auth.AuthCredential
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.notifications4.hasActiveNetworkTransport

class UpdatePasswordUseCase3 constructor(
    private val authRepository: AuthRepository,
    private val userRepository: SessionStore,
    private val syncUseCase: UserSyncUseCase,
    private val context: Context
){
    suspend operator fun invoke(
        credential: AuthCredential,
        reauthCreential: AuthCredential,
        connectedProviderId: String
    ): Response<Boolean> = try {
        if (!context.hasActiveNetworkTransport()) throw Failure.ErrorWithMessage("networkConnection")
        val user =
            userRepository.getUser() ?: throw Failure.ErrorWithMessage("noUserAvailable")

        // Reauthentication must succeed before anything is unlinked. Success(false) is treated the
        // same as having no Firebase user.
        val response = authRepository.reauthenticate2(reauthCreential)
        when (response) {
            is Response.Success -> {
                if (!response.data) throw Failure.ErrorWithMessage("noFirebaseUserAvailable")
            }
            is Response.Error -> {
                Log.e("UpdatePassWordUseCase", "fail", response.failure)
                throw Failure.ErrorWithMessage("cannotReauthenticate")
            }
        }

        val oldProviderId = "google.com"
        // If this unlink fails, the call ends before any link is attempted.
        val oldUnlinkResponse = authRepository.unlinkProvider(oldProviderId)
        if (oldUnlinkResponse is Response.Error) return Response.Error(oldUnlinkResponse.failure)

        val linkResponse = authRepository.linkCredential(credential)
        // When linking fails after the unlink, the reauthentication credential is linked again
        // with its result ignored, and the link failure is returned.
        if (linkResponse is Response.Error) {
            authRepository.linkCredential(reauthCreential)
            return Response.Error(linkResponse.failure)
        }

        val newProviderId = connectedProviderId
        // A sync failure is only logged, and the method still returns Success(true).
        val syncResponse = syncUseCase(newProviderId)
        when (syncResponse) {
            is Response.Success<*> -> {}
            is Response.Error -> {
                Log.e("LinkNewProviderAndRemoveOldProviderUseCase", "fail", syncResponse.failure)
            }
        }

        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

}
