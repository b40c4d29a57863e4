package app.meal.ui2

import app.support.d_2
import app.support.e_2

/**
 * Narrows the Double target to Float for the Float-typed slider state.
 */
class SliderValueUpdate(
    private val sliderState: d_2<Float, *>,
    private val value: Double,
) {
    suspend operator fun invoke() {
        // Float conversion drops any precision beyond Float's range of digits.
        val target = value.toFloat()
        sliderState.d(
            targetValue = target,
            animationSpec = e_2.k(durationMillis = 450),
        )
    }
}
