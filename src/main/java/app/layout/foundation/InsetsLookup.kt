@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.layout.foundation

/** `app.layout.foundation.InsetsLookup`, the window insets of the profile settings' import screen (ComposeLambda 7): Compose's [androidx.compose.foundation.layout.WindowInsetsHolder]. */
internal typealias InsetsLookup = androidx.compose.foundation.layout.WindowInsetsHolder
