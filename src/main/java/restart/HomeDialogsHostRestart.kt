@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package restart

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.menu.coroutines.MenuViewModel
import app.ui.compose2.HomeDialogsHost
import home.HomeViewModel

/**
 * The restart block of UiHelpersKt's HomeDialogsHost: recomposes it with the arguments it was last called with
 * and its default mask, forcing the changed bit (changed or 1) as compiled Compose restart scopes do. [kind]
 * names the call site (9).
 */
class HomeDialogsHostRestart(
    val activity: Activity,
    val menuViewModel: MenuViewModel?,
    val homeViewModel: HomeViewModel?,
    val changed: Int,
    val defaults: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        HomeDialogsHost(activity, menuViewModel, homeViewModel, composer, updateChangedFlags(changed or 1), defaults)
}
