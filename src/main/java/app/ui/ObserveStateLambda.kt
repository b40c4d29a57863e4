package app.ui

import androidx.compose.runtime.MutableState
import collapsible.isIdle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState

/**
 * Lanza el desplazamiento diferido cuando ninguno de los dos indicadores del Triple está activo,
 * no quedan elementos pendientes, el estado está en reposo y no hay otro Job activo.
 * @param it Triple observado; se evalúan su segundo y tercer valor.
 * @param RefreshLambda CollapsibleState observado.
 * @param SmoothScrollToTopLambda Job del desplazamiento diferido en curso.
 * @param endScope Scope usado para lanzar la corrutina.
 * @param anchorState Estado entregado a la corrutina lanzada.
 */
suspend fun ObserveStateLambda(
    it: Triple<Int, Boolean, Boolean>,
    RefreshLambda: CollapsibleState,
    SmoothScrollToTopLambda: MutableState<Job?>,
    endScope: CoroutineScope,
    anchorState: LazyListState
) {
    // Either flag set means a refresh is already in progress, so nothing is launched.
    val first = it.second

    val second = it.third

    if (first || second) {
        return
    }
    // Items still pending or a state not at rest also block the launch.
    val pending = RefreshLambda.pendingCount.value
    if (pending > 0 || !isIdle(RefreshLambda)) {
        return
    }
    // A Job that is still active is kept, so at most one delayed scroll runs at a time; a finished
    // or null Job is replaced.
    val currentJob = SmoothScrollToTopLambda.value
    if (currentJob?.isActive == true) {
        return
    }
    // The new Job is stored before it completes, so the next evaluation sees it as active.
    SmoothScrollToTopLambda.value = endScope.launch {
        DelayedRefreshLambda(RefreshLambda, anchorState)
    }
}
