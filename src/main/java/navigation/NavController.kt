package navigation

/** androidx.navigation's NavController, as the saver that rebuilds one from its saved Bundle names it. */
typealias NavController = androidx.navigation.NavController
