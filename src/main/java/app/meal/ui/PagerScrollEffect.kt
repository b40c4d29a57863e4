package app.meal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween

/**
 * Desplaza [pagerState] con animación hasta la página indicada en [scrollTarget], si la hay,
 * y después vuelve a dejar [scrollTarget] en null.
 *
 * @param pagerState El [PagerState] que se desplaza.
 * @param scrollTarget Estado mutable que contiene el índice de página de destino para desplazar, o null si no hay desplazamiento.
 */
suspend fun PagerScrollEffect(pagerState: PagerState, scrollTarget: MutableState<Int?>) {
    // The value is read once, so the page scrolled to is the target at this moment, even if it
    // changes while the animation runs.
    val currentTarget = scrollTarget.value
    if (currentTarget != null) {
        val spec: AnimationSpec<Float> = tween(durationMillis = 400)
        pagerState.animateScrollToPage(page = currentTarget, animationSpec = spec)
        // Cleared only after the scroll finishes, so the same target does not start another
        // scroll. If the animation is cancelled, this line never runs and the target stays set.
        scrollTarget.value = null
    }
}
