package node

/**
 * The block a layer node draws its contained draw modifiers with, run under
 * SnapshotStateObserver.observeReads (the library's NodeCoordinator drawBlockCallback).
 */
typealias DrawBlock = () -> Unit
