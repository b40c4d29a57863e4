/*
 * Copies each non-null user state's window into the activity, and for non-premium users with a
 * nonzero window passes the plus-separated considerations to setBoxSupport.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

suspend fun observeMenuFlow(activity: MenuActivity) {
    activity.planViewModel.userState.collect { state ->
        state ?: return@collect
        activity.state =
            state.window

        if (state.user.isPremium == 0 && state.window != 0) {
            val considerations =
                state.user.considerations ?: return@collect
            // For example, "a+b" becomes the list a, b.
            activity.setBoxSupport(
                considerations.split("+")
            )
        }
    }
}
