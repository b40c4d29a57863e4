package app.permission

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The signed-in user held for the whole process, so that code without a view model can read it.
 * [user] and [currentUser] are the same holder.
 */
object UserSession {
    @JvmStatic
    var currentUser: User? = null

    @JvmStatic
    var user: User?
        get() = currentUser
        set(value) {
            currentUser = value
        }
}
