package app.entries

import androidx.navigation3.runtime.NavEntry

/** A screen entry of the decorated back stack (copy constructor NavEntry(entry, content)): Navigation 3's [NavEntry]. */
typealias ScreenEntry = NavEntry<Any>

/** The key an entry's state follows when the list is reordered (guess: Navigation 3's contentKey). */
val NavEntry<*>.key: Any
    get() = contentKey
