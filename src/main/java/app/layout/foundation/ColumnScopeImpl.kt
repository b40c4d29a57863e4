@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.layout.foundation

/** `app.layout.foundation.ColumnScopeImpl` of the profile settings' column content (ComposeLambda 12): Compose's [androidx.compose.foundation.layout.ColumnScopeInstance]. */
internal typealias ColumnScopeImpl = androidx.compose.foundation.layout.ColumnScopeInstance
