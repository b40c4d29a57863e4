@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.flow

/**
 * `app.flow.CarbsProperty`, the compiled date picker's state: its saver writes the selected date, the displayed
 * month, the year range and the display mode (IndexedConsumer kind 15), and the restore builds it again from them
 * (ActionHandler): Material3's internal [androidx.compose.material3.DatePickerStateImpl].
 */
internal typealias CarbsProperty = androidx.compose.material3.DatePickerStateImpl
