@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package theme

/**
 * `theme.TextStyleTokens`, the month the compiled date picker shows (the date picker state saver, IndexedConsumer
 * kind 15, saves its start): Material3's internal [androidx.compose.material3.internal.CalendarMonth].
 */
internal typealias TextStyleTokens = androidx.compose.material3.internal.CalendarMonth
