/*
 * Links a new auth credential, can unlink the email/password provider and an old provider, then
 * syncs the user under the new provider id. A link error or old-unlink error ends the call with
 * Response.Error. A sync error is only logged, so the result is still Success(true). Thrown
 * exceptions become Response.Error.
 */
package account2

import android.util.Log
import app.sync3.AuthRepository
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class LinkProviderUseCase constructor(
    private val authRepository: AuthRepository,
    private val syncUseCase: UserSyncUseCase,
){
    suspend operator fun invoke(
        credential: AuthCredential,
        oldProviderId: String? = null,
        newProviderId: String,
        removePassword: Boolean = false
    ): Response<Boolean> = try {
        val newLinkResponse = authRepository.linkCredential(credential)
        if (newLinkResponse is Response.Error) return Response.Error(newLinkResponse.failure)
        // unlink the email/password provider when requested and present
        if (removePassword) {
            // The result of the password unlink is ignored. Nothing happens when no user is signed
            // in or no email/password provider is attached.
            FirebaseAuth.getInstance().currentUser?.let {
                it.providerData.firstOrNull { it.providerId == EmailAuthProvider.PROVIDER_ID }
                    ?.let {
                        authRepository.unlinkProvider(EmailAuthProvider.PROVIDER_ID)
                    }
            }
        }
        // A null oldProviderId skips the unlink and leaves a null response, which is not a
        // Response.Error, so the check below passes.
        val oldUnlinkResponse = oldProviderId?.let { authRepository.unlinkProvider(it) }
        if (oldUnlinkResponse is Response.Error) return Response.Error(oldUnlinkResponse.failure)
        val syncResponse = syncUseCase(newProviderId)
        when (syncResponse) {
            is Response.Success<*> -> {}
            is Response.Error -> {
                Log.e("LinkNewProviderAndRemoveOldProviderUseCase", "fail", syncResponse.failure)
            }
        }
        Response.Success(true)
    } catch (e:Exception) {
        Response.Error(e)
    }

}
