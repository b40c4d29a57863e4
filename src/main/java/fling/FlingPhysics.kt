package fling

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

/**
 * Spline fling physics for the decay animation: [friction] and [physicalCoefficient] are set by the
 * animation's owner from the screen density; [splineDeceleration] and [flingInfo] give the
 * deceleration, distance and duration of a fling started at a given velocity.
 */
class FlingPhysics {

    var friction: Float = 0f

    var physicalCoefficient: Float = 0f

    /** The log of the velocity's share of the deceleration, as Android's spline overscroller computes it. */
    fun splineDeceleration(velocity: Float): Double =
        ln(INFLEXION * abs(velocity) / (friction * physicalCoefficient))

    /** The fling started at [velocity]: its unsigned distance and its duration in milliseconds. */
    fun flingInfo(velocity: Float): FlingInfo {
        val deceleration = splineDeceleration(velocity)
        val rate = DECELERATION_RATE - 1.0
        return FlingInfo(
            initialVelocity = velocity,
            distance = (friction * physicalCoefficient * exp(DECELERATION_RATE / rate * deceleration)).toFloat(),
            durationMillis = (1000.0 * exp(deceleration / rate)).toLong(),
        )
    }

    /** A fling's start velocity, total unsigned distance and duration. */
    class FlingInfo(val initialVelocity: Float, val distance: Float, val durationMillis: Long)

    private companion object {
        /** ln(0.78) / ln(0.9), the spline's deceleration rate (guess: same as the platform's overscroller). */
        const val DECELERATION_RATE = 2.358201815
        const val INFLEXION = 0.35
    }
}
