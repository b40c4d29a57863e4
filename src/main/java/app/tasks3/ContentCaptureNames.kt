@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.tasks3

// FragmentDismissRunnable (type 0) is Compose UI's contentCaptureChangeChecker and RetryContinuation
// is the continuation of its bounds-update event loop: both run on the library's content capture
// manager, named here under the name the compiled form gave it. Its event class and event types
// are private to the library's file and are left.

/** The library's content capture manager of a compose view. */
typealias CaloriesState = androidx.compose.ui.contentcapture.AndroidContentCaptureManager
