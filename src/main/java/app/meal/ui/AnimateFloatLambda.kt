package app.meal.ui

import createfood.AnalyticsLogger2
import app.support.d_2
import app.support.e_2
import kotlinx.coroutines.CoroutineScope

internal class AnimateFloatLambda(
    private val animatable: d_2<Float?, *>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast assumes h returns a Float here. Any other type throws ClassCastException.
        val targetValue = AnalyticsLogger2.h(0.0f, Unit) as Float
        val m = e_2.j(1.0f, 300.0f)
        animatable.d(targetValue, m)
    }
}
