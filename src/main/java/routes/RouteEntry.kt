package routes

typealias RouteEntry = androidx.navigation.NavBackStackEntry
