@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.ui.lambdas

/** Which selection handles of a legacy text field are shown, as Compose foundation's text field keeps it. */
typealias HandleState = androidx.compose.foundation.text.HandleState
