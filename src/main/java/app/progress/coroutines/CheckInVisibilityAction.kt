/*
 * Gates a check-in view behind premium status, as a zero-argument callback. When a loaded user is
 * not premium, it opens the paywall from navigationHandler with source "CHECK_IN_VIEW", if a
 * handler is set, and leaves both flags untouched. Otherwise it clears hiddenState and sets
 * visibleState. Both caseId branches run identical steps.
 */
package app.progress.coroutines

import androidx.compose.runtime.MutableState
import app.notifications4.startPayWallActivity
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class CheckInVisibilityAction(
    private val userState: MutableState<User?>?,
    private val navigationHandler: androidx.activity.ComponentActivity?,
    private val hiddenState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val caseId: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                val hidden = hiddenState
                val visible = visibleState
                val currentUserState = userState
                val user = currentUserState?.let { it.value }
                // A null userState or a null user passes this check, so the view opens even before
                // any user is loaded.
                if (user != null && !user.isPremium) {
                    val handler = navigationHandler
                    if (handler != null) {
                        startPayWallActivity(handler, source = "CHECK_IN_VIEW")
                    }
                    // This returns even when there is no activity to launch from, so a non-premium
                    // user then sees nothing happen.
                    return
                }
                hidden.value = false
                visible.value = true
            }
            else -> {
                val hidden = hiddenState
                val visible = visibleState
                val currentUserState = userState
                val user = currentUserState?.let { it.value }
                if (user != null && !user.isPremium) {
                    val handler = navigationHandler
                    if (handler != null) {
                        startPayWallActivity(handler, source = "CHECK_IN_VIEW")
                    }
                    return
                }
                hidden.value = false
                visible.value = true
            }
        }
    }
}
