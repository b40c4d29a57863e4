@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.navcompose

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/**
 * Builds a fresh controller for a Compose NavHost, as navigation-compose's rememberNavController does
 * (graph, composable and dialog navigators); the paywall's rememberSaveable calls it when nothing was
 * saved. [kind] only tags the call site.
 */
class NavControllerFactory(
    private val context: Context,
    val kind: Int,
) : () -> NavHostController {
    override fun invoke(): NavHostController =
        NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavGraphNavigator(navigatorProvider))
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
        }
}
