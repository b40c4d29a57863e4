package app.units

/** `app.units.OffsetValue`, the packed integer offset LambdaDispatcher kind 26 returns: Compose's [androidx.compose.ui.unit.IntOffset]. */
typealias OffsetValue = androidx.compose.ui.unit.IntOffset
