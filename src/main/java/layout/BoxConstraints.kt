package layout

/** Compose's BoxWithConstraints scope: the incoming [androidx.compose.ui.unit.Constraints] of the box, read by the plan's display loaders. */
typealias BoxConstraints = androidx.compose.foundation.layout.BoxWithConstraintsScope
