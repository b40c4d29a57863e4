package navigation

import androidx.navigation3.runtime.NavEntry

/** One Navigation 3 back-stack entry as entry decorators receive it: androidx's [NavEntry]. */
typealias NavigationEntry = NavEntry<*>
