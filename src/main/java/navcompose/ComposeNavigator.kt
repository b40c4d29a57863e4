package navcompose

/** The navigator of composable destinations whose transitions the NavHost marks complete: androidx [androidx.navigation.compose.ComposeNavigator]. */
typealias ComposeNavigator = androidx.navigation.compose.ComposeNavigator
