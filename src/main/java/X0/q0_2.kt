@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package X0

/**
 * The long state that `mutableLongStateOf` creates (UiHelpersKt's offer countdown remembers the current time in
 * it): Compose's SnapshotMutableLongStateImpl, the state Android's parcelable long state extends.
 */
internal typealias q0_2 = androidx.compose.runtime.SnapshotMutableLongStateImpl
