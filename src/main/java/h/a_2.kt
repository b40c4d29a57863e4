@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package h

/** The holder of the registered launcher that rememberActivityResultLauncher remembers and its registration fills: activity-compose's ActivityResultLauncherHolder. */
internal typealias a_2 = androidx.activity.compose.ActivityResultLauncherHolder<Any?>
