package app.progress.widgets.navletters

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions

/** The controller's graph, or null while no graph is set (the compiled nullable graph field). */
val NavController.c: NavGraph?
    get() = try {
        graph
    } catch (e: IllegalStateException) {
        null
    }

/** The best deep-link match of [request] in this destination, or null when nothing matches. */
fun NavDestination.l(request: NavDeepLinkRequest): NavDestination.DeepLinkMatch? = matchDeepLink(request)

/** The matched destination. */
val NavDestination.DeepLinkMatch.a: NavDestination
    get() = destination

/** The arguments parsed from the matched deep link, if any. */
val NavDestination.DeepLinkMatch.b: Bundle?
    get() = matchingArgs

/** [args] with this destination's default argument values added in. */
fun NavDestination.c(args: Bundle?): Bundle? = addInDefaultArgs(args)

/** Navigates to [node] with [args]; hands on to the public navigate by the destination's id. */
fun NavController.m(node: NavDestination, args: Bundle?, navOptions: NavOptions?) {
    navigate(node.id, args, navOptions)
}
