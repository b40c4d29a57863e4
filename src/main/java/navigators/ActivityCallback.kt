package navigators

/**
 * androidx.navigation.compose's DialogNavigator, as the Compose nav-controller saver
 * (CameraXInitializer's Bundle case) names the second navigator it adds before restoring the state.
 */
typealias ActivityCallback = androidx.navigation.compose.DialogNavigator
