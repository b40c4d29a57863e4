package constants

import app.meal.MealDefaults
import com.dalrivo.technologies.Draleto.R

/** A pace of weight change as the diet stores it ([value]) and the caption that names it ([labelRes]). */
class TargetVelocity(val value: String, val labelRes: Int) {
    companion object {
        /** The paces the goal screens offer, the recommended one first. */
        val TARGET_VELOCITIES = listOf(
            TargetVelocity(MealDefaults.DIET_VELOCITY_RECOMMENDED, R.string.goal_middle_caption),
            TargetVelocity(MealDefaults.DIET_VELOCITY_SLOW, R.string.goal_slow_caption),
            TargetVelocity(MealDefaults.DIET_VELOCITY_FAST, R.string.goal_fast_caption),
        )
    }
}
