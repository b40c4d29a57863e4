@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package feed

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.compose2.HomeDialogs
import home.HomeViewModel

/**
 * The restart block of UiHelpersKt's HomeDialogs: recomposes it with the arguments it was last called with,
 * forcing the changed bit (changed or 1) as compiled Compose restart scopes do. [kind] names the call site (2).
 */
class HomeDialogsRestart(
    val activity: Activity,
    val homeViewModel: HomeViewModel?,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        HomeDialogs(activity, homeViewModel, composer, updateChangedFlags(changed or 1))
}
