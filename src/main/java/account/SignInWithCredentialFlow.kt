/*
 * Signs in with the given credential, email and password, marking the attempt as not backed up,
 * and emits the use case's result.
 */
package account

import androidx.lifecycle.LiveDataScope
import com.google.firebase.auth.AuthCredential

suspend fun LiveDataScope<Any?>.signInWithCredentialFlow(
    viewModel: AccountViewModel,
    credential: AuthCredential, email: String?, password: String?
) {
    emit(viewModel.emailAndPasswordDialogUseCase.signInWithCredential(credential, email,
        password,
        backedUp = false
    ))
}
