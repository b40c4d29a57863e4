@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package destinations

/** navigation-compose's dialog destination: its content takes (entry, composer, changed). */
typealias Destination = androidx.navigation.compose.DialogNavigator.Destination
