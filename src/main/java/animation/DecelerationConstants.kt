package animation

import kotlin.math.ln

/** Constants of the spline fling curve (the one Android's OverScroller uses). */
object DecelerationConstants {

    /** Deceleration rate of the fling spline: ln(0.78) / ln(0.9). */
    val RATE: Float = (ln(0.78) / ln(0.9)).toFloat()
}
