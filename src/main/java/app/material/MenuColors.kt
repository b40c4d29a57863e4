package app.material

/** `app.material.MenuColors`, whose text colour the profile settings' menu item text takes (ComposeLambda 14): Material 3's [androidx.compose.material3.MenuItemColors]. */
typealias MenuColors = androidx.compose.material3.MenuItemColors
