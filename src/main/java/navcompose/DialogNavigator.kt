package navcompose

/** The navigator of dialog destinations whose transitions the dialog host marks complete (DisposeAction kind 17): androidx [androidx.navigation.compose.DialogNavigator]. */
typealias DialogNavigator = androidx.navigation.compose.DialogNavigator
