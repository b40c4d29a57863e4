package safenav

import android.os.Bundle
import androidx.navigation.NavController
import app.navigation.navigateSafely

/** Navigation that ignores a destination the current screen can't reach (app.transport.CallbackDispatcher, kind 15). */
object SafeNavigation {
    /** Navigates [navController] to [resId] with [args]: [navigateSafely]. */
    fun navigate(navController: NavController, resId: Int, args: Bundle?) = navController.navigateSafely(resId, args)
}
