package app.graphics

/** `app.graphics.SolidColorBrush` of the profile settings' search field cursor (ComposeLambda): Compose's [androidx.compose.ui.graphics.SolidColor]. */
typealias SolidColorBrush = androidx.compose.ui.graphics.SolidColor
