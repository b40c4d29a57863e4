package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import androidx.compose.foundation.lazy.LazyListState

/**
 * Observa el estado de [RefreshLambda] y evalúa cada cambio con [ObserveStateLambda].
 * @param RefreshLambda CollapsibleState observado.
 * @param anchorState Estado entregado a [ObserveStateLambda].
 * @param savedProviderRegistry Estado capturado por el bloque observado.
 * @param pendingEventRegistry Estado capturado por el bloque observado.
 * @param SmoothScrollToTopLambda Job activo que coordina el desplazamiento diferido.
 * @param startScope Scope utilizado para lanzar la corrutina del desplazamiento diferido.
 */
suspend fun LaunchLoadLambda(
    RefreshLambda: CollapsibleState,
    anchorState: LazyListState,
    savedProviderRegistry: app.flow2.T1_2,
    pendingEventRegistry: app.flow2.T1_2,
    SmoothScrollToTopLambda: MutableState<Job?>,
    startScope: CoroutineScope
) {
    // collectLatest cancels the evaluation in progress when a new Triple arrives; only the newest
    // snapshot is acted on.
    (snapshotFlow {
            // snapshotFlow emits only when the Triple changes by equality, so identical snapshots
            // are skipped.
            Triple(RefreshLambda.pendingCount.value, RefreshLambda.initialRefreshActive, RefreshLambda.refreshing)
        }).distinctUntilChanged().collectLatest { scrollToTop ->

        ObserveStateLambda(scrollToTop, RefreshLambda, SmoothScrollToTopLambda, startScope, anchorState)

    }

}
