@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.ui.lambdas

/** Which selection handle of a text field a record is for (cursor, selection start or end), as Compose foundation names them. */
typealias HandleType = androidx.compose.foundation.text.Handle
