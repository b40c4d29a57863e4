@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.recompose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.social.routes.StartDestination
import app.social.routes.UserViewModelScreen
import app.ui.lambdas.DispatchFunction0

/**
 * Restart block of the social root (UserViewModelScreen), as its restart group builds it: recomposing
 * re-invokes the screen with the stored arguments, the caller's changed mask (forced bit set) and the
 * same defaults mask.
 */
class ScreenRecomposer(
    private val modifier: Modifier?,
    private val startDestination: StartDestination?,
    private val dispatch: DispatchFunction0?,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        UserViewModelScreen.UserViewModelScreen(
            modifier,
            startDestination,
            dispatch,
            composer,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
