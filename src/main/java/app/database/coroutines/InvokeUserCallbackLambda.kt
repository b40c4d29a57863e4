/*
 * Passes the user straight to the given CaloriesState callback.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

private suspend fun invokeUserCallback(user: User, callback: CaloriesState<User>) {
    callback.invoke(user)
}
