package app.navigation

/**
 * androidx.navigation's [androidx.navigation.NavHostController], as the paywall's NavHost names the controller it
 * remembers (NavControllerFactory builds it, the NavHost draws its graph).
 */
typealias NavController = androidx.navigation.NavHostController
