package account2

import app.sync3.AuthRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Carries a changed sign-in email over to the user's stored record, once the email validation has
 * passed: [onEmailChanged] with the new email, or null for the signed-in account's current email.
 */
class Callback2(private val userRepository: UserRepository2, private val authRepository: AuthRepository) {
    suspend fun onEmailChanged(email: String?): Response<Boolean> {
        val newEmail = email ?: authRepository.userServices.fetchCurrentFirebaseAuth().currentUser?.email
            ?: return Response.Error(Failure.DataNotFound())
        val user = userRepository.getCurrentUser() ?: return Response.Error(Failure.DataNotFound())
        user.email = newEmail
        userRepository.saveUserState(user, "Callback2.onEmailChanged")
        return userRepository.updateUserFields(hashMapOf("email" to newEmail))
    }
}
