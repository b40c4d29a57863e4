package app.flow

/** The ripple a selectable tab shows when pressed (ComposableContent kind 0): what Material 3's `ripple()` answers, a [androidx.compose.foundation.IndicationNodeFactory]. */
typealias RippleIndication = androidx.compose.foundation.IndicationNodeFactory
