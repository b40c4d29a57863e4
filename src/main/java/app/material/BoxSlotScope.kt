package app.material

/** `app.material.BoxSlotScope` of the profile settings' boxed content (ComposeLambda 17): Compose's [androidx.compose.foundation.layout.BoxScope]. */
typealias BoxSlotScope = androidx.compose.foundation.layout.BoxScope
