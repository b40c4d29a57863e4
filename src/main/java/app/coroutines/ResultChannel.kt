package app.coroutines

import kotlinx.coroutines.CompletableDeferred

/**
 * The first-data signal of the plan's real-time sync: FirebaseSyncLambda hands it to LogFlowErrorTask and
 * RealTimeSyncLambda, which complete it once.
 */
typealias ResultChannel = CompletableDeferred<Unit>
