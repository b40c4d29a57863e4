package app.paywall3

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.core.ResponseFactory
import app.navigation.navigateSafe

/**
 * Navigates [navController] to [resId] with [navOptions] under the name the paywall's intent
 * lambda calls it (ResponseFactory.navigate); an id the current destination cannot reach is
 * ignored, as with navigateSafe.
 */
fun ResponseFactory.navigate(navController: NavController, resId: Int, navOptions: NavOptions?) {
    navController.navigateSafe(resId, navOptions)
}
