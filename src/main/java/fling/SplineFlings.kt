package fling

/**
 * The platform overscroller's fling spline, as Compose samples it: [compute] gives, for a fling's
 * progress in time (0..1), the share of the total distance covered and the current velocity's share.
 */
object SplineFlings {

    private const val SAMPLES = 100
    private const val START_TENSION = 0.5f
    private const val INFLEXION = 0.35f
    private const val P1 = START_TENSION * INFLEXION
    private const val P2 = 1.0f - (1.0f - INFLEXION)

    private val positions = FloatArray(SAMPLES + 1).also { fillPositions(it) }

    /** The distance and velocity coefficients at [time], clamped to 0..1. */
    fun compute(time: Float): FlingResult {
        val progress = time.coerceIn(0f, 1f)
        val index = (SAMPLES * progress).toInt()
        var distanceCoefficient = 1f
        var velocityCoefficient = 0f
        if (index < SAMPLES) {
            val tInf = index.toFloat() / SAMPLES
            val tSup = (index + 1).toFloat() / SAMPLES
            val dInf = positions[index]
            val dSup = positions[index + 1]
            velocityCoefficient = (dSup - dInf) / (tSup - tInf)
            distanceCoefficient = dInf + (progress - tInf) * velocityCoefficient
        }
        return FlingResult(distanceCoefficient, velocityCoefficient)
    }

    private fun fillPositions(positions: FloatArray) {
        var xMin = 0f
        for (i in 0 until SAMPLES) {
            val alpha = i.toFloat() / SAMPLES
            var xMax = 1f
            var x: Float
            var coef: Float
            while (true) {
                x = xMin + (xMax - xMin) / 2f
                coef = 3f * x * (1f - x)
                val tx = coef * ((1f - x) * P1 + x * P2) + x * x * x
                if (Math.abs(tx - alpha) < 1e-5) break
                if (tx > alpha) xMax = x else xMin = x
            }
            positions[i] = coef * ((1f - x) * START_TENSION + x) + x * x * x
        }
        positions[SAMPLES] = 1f
    }

    /** The share of the fling's distance covered, and the velocity's share, at one point in time. */
    class FlingResult(val distanceCoefficient: Float, val velocityCoefficient: Float)
}
