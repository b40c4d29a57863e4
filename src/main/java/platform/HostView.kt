@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package platform

/** Compose UI's Android owner view (its snapshotObserver is read by the compiled layer drawing). */
internal typealias HostView = androidx.compose.ui.platform.AndroidComposeView
