package app.material

/**
 * `app.material.MinSizes`, the minimum width and height of the button row in the profile settings (ComposeLambda 10,
 * a Button's content row: minimum size, then the content padding, centred): Material 3's [androidx.compose.material3.ButtonDefaults].
 */
typealias MinSizes = androidx.compose.material3.ButtonDefaults
