package navigation

import androidx.navigation.NavBackStackEntry

/** One entry of a navigator's back stack, with its lifecycle: androidx's [NavBackStackEntry]. */
typealias BackStackEntry = NavBackStackEntry
