/*
 * Every kind branch behaves the same. The speed is rounded half up to a whole number before
 * forwarding, so 2.5f becomes 3.0f and 2.4f becomes 2.0f.
 */
package app.lambdas

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.math.roundToInt

/**
 * Forwards the rounded speed to [onSpeedChangeListener] for premium users only.
 */
class PremiumSpeedLambda(
    val user: User,
    val onSpeedChangeListener: (Float) -> Unit,
    val kind: Int,
) : (Float) -> Unit {
    /**
     * roundToInt throws IllegalArgumentException for NaN.
     */
    override fun invoke(speed: Float) {
        when (kind) {
            0 -> if (user.isPremium) onSpeedChangeListener(speed.roundToInt().toFloat())
            1 -> if (user.isPremium) onSpeedChangeListener(speed.roundToInt().toFloat())
            else -> if (user.isPremium) onSpeedChangeListener(speed.roundToInt().toFloat())
        }
    }
}
