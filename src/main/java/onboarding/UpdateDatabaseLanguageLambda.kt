/*
 * Fetches the current user, copies it with databaseLanguage set to the given language, and writes
 * that field through syncRepository; a failed fetch ends here with no update.
 */
package onboarding

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class UpdateDatabaseLanguageLambda(private val viewModel: OnBoardingViewModel, private val language: String) {
    suspend operator fun invoke() {
        when (val response = viewModel.userDataSource.fetchUser()) {
            is Response.Success -> {
                val user = response.data
                val userUpdated = user.copy(databaseLanguage = language)
                Log.d("UPDATEINGDATABASELANGUAGE", "USERUPDATED ${userUpdated.databaseLanguage} ")
                // The map holds only the databaseLanguage key, and the full updated user goes
                // beside it.
                viewModel.syncRepository.execute(hashMapOf("databaseLanguage" to userUpdated.databaseLanguage), userUpdated)
            }
            is Response.Error -> return
        }
    }
}
