package navigators

/**
 * androidx.navigation.compose's ComposeNavigator, as the Compose nav-controller saver
 * (CameraXInitializer's Bundle case) names the first navigator it adds before restoring the state.
 */
typealias ScreenCallback = androidx.navigation.compose.ComposeNavigator
