@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package entrystate

/**
 * The back stack entry's view model that keys its saveable state (navigation-compose's
 * BackStackEntryIdViewModel: an id kept in the entry's SavedStateHandle, and the holder to clear it
 * from when the entry is gone).
 */
typealias EntryStateViewModel = androidx.navigation.compose.BackStackEntryIdViewModel
