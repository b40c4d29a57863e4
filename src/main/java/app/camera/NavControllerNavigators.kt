package app.camera

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

/**
 * The controller's [NavController.navigatorProvider], under the name the Compose nav-controller
 * saver (CameraXInitializer's Bundle case) adds its navigators through.
 */
internal val NavController.callbacks: NavigatorProvider
    get() = navigatorProvider

/** [NavigatorProvider.addNavigator], as that saver calls it on [callbacks]. */
internal fun NavigatorProvider.add(navigator: Navigator<out NavDestination>) {
    addNavigator(navigator)
}
