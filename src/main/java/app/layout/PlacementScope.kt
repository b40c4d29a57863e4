package app.layout

/**
 * The receiver of a layout's placement block (DispatchLambda places a measured Placeable at an
 * offset with place / placeRelative): Compose's [androidx.compose.ui.layout.Placeable.PlacementScope].
 */
typealias PlacementScope = androidx.compose.ui.layout.Placeable.PlacementScope
