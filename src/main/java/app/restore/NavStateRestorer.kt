package app.restore

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavHostController
import app.navcompose.NavControllerFactory

/**
 * The restore half of the nav controller's saver: a fresh controller ([NavControllerFactory]) given the
 * saved state back, as rememberNavController's saver restores it. [kind] only tags the call site.
 */
class NavStateRestorer(
    private val context: Context,
    val kind: Int,
) : (Any) -> Any? {
    override fun invoke(state: Any): NavHostController =
        NavControllerFactory(context, 0).invoke().apply { restoreState(state as Bundle) }
}
