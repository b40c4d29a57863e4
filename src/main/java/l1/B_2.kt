package l1

/**
 * `l1.B_2`, a snapshot state object (LocationState kind 2, a derived state's read observer, records the nesting
 * level of each one read): Compose runtime's [androidx.compose.runtime.snapshots.StateObject].
 */
typealias B_2 = androidx.compose.runtime.snapshots.StateObject
