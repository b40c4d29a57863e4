package app.comments.ui

import app.ui.ListInfoProvider
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

/**
 * Suspends until the collection ends. Every emission goes to one BodyPart collector, built with
 * the flags captured at call time.
 */
suspend fun FlowCollectLambda(
    state: LazyListState,
    jumpToTopVisible: Boolean,
    visible: Boolean,
    enabled: Boolean,
    onEmit: () -> Unit
) {
    // Observes the list state as a snapshot flow and forwards every emission to the collector.
    snapshotFlow(ListInfoProvider(state, 4)).collect(
        BodyPart(
            jumpToTopVisible,
            visible,
            enabled,
            onEmit
        )
    )
}
