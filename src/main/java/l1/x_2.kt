package l1

/**
 * The snapshot state observer under its compiled name (SwitchLambda kind 6 records a read into its
 * current scope map; DeferredActionFunction kind 15 runs its notification pass; SwitchFunction kind 4
 * observes reads through it): Compose's [androidx.compose.runtime.snapshots.SnapshotStateObserver].
 */
typealias x_2 = androidx.compose.runtime.snapshots.SnapshotStateObserver
