package app.navcompose

import android.os.Bundle
import androidx.compose.runtime.saveable.SaverScope
import androidx.navigation.NavHostController

/** The save half of the nav controller's saver: the controller's saved state (rememberNavController's saver). */
object NavStateSaver : (SaverScope, Any?) -> Any? {
    /** The shared instance, as the compiled callers name it. */
    val INSTANCE: NavStateSaver get() = this

    override fun invoke(scope: SaverScope, controller: Any?): Bundle? = (controller as NavHostController).saveState()
}
