@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.layout.foundation

/** `app.layout.foundation.RowScopeImpl` of the profile settings' button row content (ComposeLambda 10): Compose's [androidx.compose.foundation.layout.RowScopeInstance]. */
internal typealias RowScopeImpl = androidx.compose.foundation.layout.RowScopeInstance
