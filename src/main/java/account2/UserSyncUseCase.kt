/*
 * Refreshes the signed-in Firebase user through AuthRepository. On success it writes an email into
 * the stored user record, the backup preferences and a background prefs save. invoke ignores
 * providerId and calls reloadUser with null, so the email comes from the reloaded user. A reload
 * error is returned unchanged, and any thrown Failure or Exception is wrapped in Response.Error.
 */
package account2

import android.content.Context
import com.google.firebase.auth.FirebaseUser
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.migrations.SecurePreferences
import app.sync3.AuthRepository
import app.sync3.UserRepository

class UserSyncUseCase(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val sharedPreferencesBackup: SecurePreferences,
    val context: Context
) {
    suspend fun reloadUser(email: String?): Response<FirebaseUser?> = try {
        when (val res = authRepository.reloadUser()) {
            is Response.Success -> {
                // If data is null this cast throws, and the catch below turns that into
                // Response.Error.
                val user  = res.data as FirebaseUser
                // The argument wins over the reloaded user's email; when both are null the Success
                // is returned and nothing is written.
                val mail  = email ?: user.email ?: return res
                val currentUser = userRepository.getCurrentUser()
                // The "correo" field is updated even when getCurrentUser returns null, while the
                // save and preference writes below need a current user.
                userRepository.updateUserFields(hashMapOf("correo" to mail), false)
                currentUser?.let { u ->
                    u.email = mail
                    userRepository.saveUser(u, "ReloadFirebaseUserUseCase")
                    sharedPreferencesBackup.setMail(mail)
                    sharedPreferencesBackup.setProvider(u.getAccountProvider())
                    // This save runs in a new IO scope that is not awaited, so reloadUser can
                    // return before it ends and its exceptions escape the try here.
                    CoroutineScope(Dispatchers.IO).launch { u.saveDataToPrefs(context = context) }
                }
                res
            }
            is Response.Error -> res
        }
    } catch (e: Failure) { Response.Error(e) }
    catch (e: Exception) { Response.Error(e) }

    /**
     * The provider steps' sync after [providerId] was linked (LinkProviderUseCase,
     * UpdatePasswordUseCase3): reloads the signed-in user, which stores its email and current
     * provider again ([reloadUser]).
     */
    suspend operator fun invoke(providerId: String): Response<FirebaseUser?> = reloadUser(null)
}
