package app.calendar.pager

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NavigateBackwardJob(
    private val pagerController: PagerState,
    private val onNavigate: () -> Unit,
    private val pagerState: PagerState,
    private val animationSpec: TweenSpec<Float>
) {
    lateinit var scope: CoroutineScope

    suspend fun run() {
        // No permitir que el loop se devuelva si ya está en la primera página
        if (pagerController.currentPage > 0) {
            // scope must be assigned before run(), or reading the lateinit throws.
            scope.launch {
                ScrollToPreviousPageJob(pagerState, animationSpec).run()
            }

            // Desplazar el pager en paralelo
            scope.launch {
                ScrollToPreviousPageJob(
                    pagerController, animationSpec
                ).run()
            }
            // Called right after launching, without waiting for either animation to finish.
            onNavigate()
        }
    }
}
