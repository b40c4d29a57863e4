package m5

typealias A_2 = androidx.navigation.NavDestination
