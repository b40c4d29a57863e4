/*
 * Saves the user's databaseLanguage as a one-field update, and skips the write when oldUser is
 * null.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

private suspend fun DatabaseViewModel.saveUserLanguage(user: User, oldUser: User?) {
    val data = hashMapOf("databaseLanguage" to user.databaseLanguage)
    if(oldUser == null)return
    updateUserUseCase.execute(data, oldUser)
}
