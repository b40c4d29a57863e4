package navigation

import androidx.navigation3.runtime.NavEntryDecorator

/**
 * A decorator of navigation entries (SwitchFunction3 kind 6 runs its decorate content for an entry):
 * Navigation 3's [NavEntryDecorator].
 */
typealias EntryDecorator = NavEntryDecorator<*>
