/*
 * Runs the credential-based password update through the view model's use case and emits its single
 * result into the LiveData builder scope.
 */
package account

import androidx.lifecycle.LiveDataScope
import com.google.firebase.auth.AuthCredential

suspend fun LiveDataScope<Any?>.credentialSignInFlow(
    viewModel: AccountViewModel,
    credential: AuthCredential, email: String?, password: String?, displayName: String?,
    billingAccount: String?, rememberMe: Boolean
) {
    emit(viewModel.updatePasswordUseCase.updatePassword(credential, email,
        password,
        displayName,
        billingAccount,
        rememberMe
    ))
}
