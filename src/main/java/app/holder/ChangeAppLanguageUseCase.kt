/*
 * Switches the current user's language by uppercasing the code, storing it in app preferences,
 * writing it to the user's language field through the repository, then saving the updated user
 * locally. The result is Success(true), or an Error wrapping whatever exception any step threw.
 */
package app.holder

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.format.SupportHelper
import app.migrations.AppPreferences
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ChangeAppLanguageUseCase(
    context: Context,
    draletoUtilsRefactor: SupportHelper,
    private val userRepository: UserRepository2,
    private val sharedPreferencesDraleto: AppPreferences
) {

    suspend fun changeLanguage(language: String): Response<Boolean> {
        try {
            // A missing current user throws here from the !! assertion, which the catch turns into
            // Response.Error before any preference or record is written.
            val localUser = userRepository.getCurrentUser()!!

            localUser.apply {
                this.language = language.uppercase()

                // set app language
                sharedPreferencesDraleto.setAppLanguage(this.language)

                // update field on DB
                userRepository.updateUserFields(
                    hashMapOf(
                        "language" to language.uppercase()
                    )
                )

                // save user in local DB
                userRepository.updateUser(localUser, "ChangeAppLanguageUseCase")
            }

            return Response.Success(true)

        } catch (e: Exception) {
            println(e)
            // A failure in a later write lands here after the earlier writes have already run, and
            // it is reported to Crashlytics before being wrapped.
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }

}
