package app.layout.foundation

/** `app.layout.foundation.PaddingValuesSpec` of the profile settings' rows (ComposeLambda): Compose's [androidx.compose.foundation.layout.PaddingValues]. */
typealias PaddingValuesSpec = androidx.compose.foundation.layout.PaddingValues
