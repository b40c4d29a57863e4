package app.ui.observers2

/** The nav graph builder that destinations are registered on (g_2.x adds a composable route to it). */
typealias NavHostScope = androidx.navigation.NavGraphBuilder
