package app.vectors

/** `app.vectors.VectorImage` of the profile settings' icons (ComposeLambda): Compose's [androidx.compose.ui.graphics.vector.ImageVector]. */
typealias VectorImage = androidx.compose.ui.graphics.vector.ImageVector
