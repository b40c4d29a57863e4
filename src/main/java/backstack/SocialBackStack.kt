package backstack

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

/**
 * The social tab's back stack: the navigation3 back stack of its routes, the top one last. The
 * back stack actions (BackStackAction and the continuations) take it as it is.
 */
typealias SocialBackStack = NavBackStack<NavKey>

/** Opens [route] on top of the social back stack. */
fun SocialBackStack.navigateTo(route: NavKey) {
    add(route)
}
