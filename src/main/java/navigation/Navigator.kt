package navigation

/** androidx.navigation's Navigator, as the dialog and composable hosts' dispose actions name it. */
typealias Navigator = androidx.navigation.Navigator<*>
