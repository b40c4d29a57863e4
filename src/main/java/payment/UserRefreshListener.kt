package payment

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** Told when PayWallViewModel.refreshUser has read the user again; null when it could not. */
fun interface UserRefreshListener {
    fun onUserRefreshed(user: User?)
}
